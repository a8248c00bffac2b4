/*
 * Shows wallpaper thumbnails in a grid, each cell a fixed-size image loaded from the item's path,
 * and opens the full-screen viewer on tap. The item list reaches the viewer through the static
 * photoList, which WallPaperClickListener fills just before starting it.
 */
package com.brabedex.adapter.wallpaper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brabedex.adapter.BaseListAdapter;
import com.brabedex.beans.ImageBean;
import com.brabedex.util.ImageLoader;
import com.brabedex.util.ScreenUtil;
import com.brabedex.xingfan.lib.R;

import java.util.List;

public class WallPaperAdapter extends BaseListAdapter {

    /**
     * Set by WallPaperClickListener on each tap to this adapter's current items.
     */
    public static List photoList;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // ////////////////////////////绑定数据//////////////////////////////////////////
        WallPaperViewHolder holder = null;
        if (convertView == null) {
            holder = new WallPaperViewHolder();
            convertView = getInflater().inflate(R.layout.wall_paper_item, null);
            holder.image = (ImageView) convertView.findViewById(R.id.wall_paper_item_img);
            // Each image is a third of the screen width wide and half the screen width tall, so a
            // 1080 px screen gives 360 × 540 px.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ScreenUtil.screenWidth / 3, ScreenUtil.screenWidth / 2);
            holder.image.setLayoutParams(layoutParams);
            convertView.setTag(holder);
        } else {
            holder = (WallPaperViewHolder) convertView.getTag();
        }

        String imageUrl = ((ImageBean) getItems().get(position)).getPath();
        // //////////////////////////图片/////////////////////////////////

        holder.image.setBackgroundResource(R.drawable.bg_home_photo_default);
        ImageLoader.display(holder.image, imageUrl);
        // Listeners are recreated per bind, so a reused cell opens the viewer at its current
        // position.
        convertView.setOnClickListener(new WallPaperClickListener(this, position));

        return convertView;
    }
}
