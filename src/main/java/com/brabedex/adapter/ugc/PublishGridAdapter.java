/*
 * Shows the images picked for a new post in a grid, followed by an add tile while fewer than six
 * are picked. loadImages starts an ImageLoadTask thread that decodes into ImageSelectorData and
 * posts to handler, while getCount and getView read ImageSelectorData.selectedBitmaps directly
 * rather than an item list. notifyDataSetChanged also resizes the activity's grid so its width
 * matches the cell count.
 */
package com.brabedex.adapter.ugc;

import android.annotation.SuppressLint;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brabedex.adapter.BaseListAdapter;
import com.brabedex.util.ScreenUtil;
import com.brabedex.util.multipleImageSelector.ImageSelectorData;
import com.brabedex.xingfan.lib.R;
import com.brabedex.xingfan.lib.activity.ugc.NewUGCMainActivity;

@SuppressLint("HandlerLeak")
public class PublishGridAdapter extends BaseListAdapter {

    private LayoutInflater  inflater4;
    /**
     * Width of one grid cell in pixels; notifyDataSetChanged multiplies it by the cell count to
     * size the grid.
     */
    static int              gridItemSize = ScreenUtil.dpToPx(60.0F);
    private int             selectedPosition = -1;
    NewUGCMainActivity activity;
    Handler             handler;

    public PublishGridAdapter(NewUGCMainActivity activity) {
        // Messages from ImageLoadTask arrive on this handler.
        handler = new PublishHandler(this);
        this.activity = activity;
        this.inflater4 = LayoutInflater.from(activity);
    }

    public void refresh() {
        loadImages();
    }

    @Override
    public int getCount() {
        // Zero bitmaps gives an empty grid with no add tile; one to five add one add tile (3
        // bitmaps give 4 cells); six or more are capped at 6 cells with no add tile.
        if (ImageSelectorData.selectedBitmaps.size() == 0)
            return 0;
        else if (ImageSelectorData.selectedBitmaps.size() < 6)
            return ImageSelectorData.selectedBitmaps.size() + 1;
        else
            return 6;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridItemHolder holder = null;
        if (convertView == null) {
            convertView = inflater4.inflate(R.layout.item_published_grida, parent, false);
            holder = new GridItemHolder(this);
            holder.image = (ImageView) convertView.findViewById(R.id.item_grida_image);
            convertView.setTag(holder);
        } else {
            holder = (GridItemHolder) convertView.getTag();
        }
        // The cell right after the last bitmap is the add tile; with six bitmaps getCount leaves
        // no room for it.
        if (position == ImageSelectorData.selectedBitmaps.size()) {
            holder.image.setImageBitmap(BitmapFactory.decodeResource(activity.getResources(),
                    R.drawable.ugc_add));
            if (position == 6) {
                holder.image.setVisibility(View.GONE);
            }
        } else {
            holder.image.setImageBitmap(ImageSelectorData.selectedBitmaps.get(position));
        }

        return convertView;
    }

    /**
     * Each call starts a new thread, which resumes from the shared load index rather than starting
     * again at zero.
     */
    public void loadImages() {

        // 启动一个线程，加载已选中的图片
        new Thread(new ImageLoadTask(this)).start();

    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Returns early when the activity's grid view is not set yet.
        if (activity.imageGrid == null)
            return;
        int itemCount = getCount();

        // For example, 4 cells give a width of 4 × 60 dp in pixels.
        int gridWidth = gridItemSize * itemCount;

        activity.imageGrid.getLayoutParams().width = gridWidth;
    }

}
