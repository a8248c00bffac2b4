/*
 * Fills a share grid with reader_share_item cells, each showing an icon and its title, taken by
 * position from two parallel resource arrays. The share type limits how many cells are offered,
 * and the compact flag resizes icons when cells are inflated. A ShareItemHolder tag lets recycled
 * cells be rebound without lookups.
 */
package com.brabedex.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brabedex.xingfan.lib.R;

/**
 * 
 * 类说明：分享列表显示
 */
public class ShareGridAdapter extends BaseAdapter {
    private Context context;
    /**
     * iconIds and titleIds are paired by index and both hold eight entries, so a position picks
     * the matching icon and title; adding an entry to one needs the same slot in the other.
     */
    private int[] iconIds = {R.drawable.invite_sina, R.drawable.invite_weixin, R.drawable.invite_friends, R.drawable.icon_share_message, R.drawable.invite_phone_contact, R.drawable.icon_share_tecentweibo, R.drawable.icon_share_qq, R.drawable.icon_share_space};
    private int[] titleIds = {R.string.common_share_title_sinaweibo, R.string.common_share_title_weixin, R.string.common_share_title_pengyouquan, R.string.common_share_title_message, R.string.common_share_title_email, R.string.common_share_title_tecentweibo, R.string.common_share_title_qq, R.string.common_share_title_qq_space};
    private boolean compact;
    private int shareType=0;
    
    public ShareGridAdapter(Context context) {
        this.context = context;
    }
    public ShareGridAdapter(Context context,int shareType) {
        this.shareType = shareType;
        this.context = context;
    }
    
    public void setCompact(boolean compact) {
        this.compact = compact;
    }
    
    @Override
    public int getCount() {
    	// Share type 1 offers only the first five pairs; any other value offers all eight.
    	if(shareType == 1){
    		return 5;
    	}
        return iconIds.length;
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
        View view = convertView;
        ShareItemHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.reader_share_item, null);
            holder = new ShareItemHolder(this);
            holder.iconImage = (ImageView) view.findViewById(R.id.iv_reader_share_icon);
            
            // Compact sizing is applied only when a cell is first inflated, so setCompact has to
            // come before the grid builds its views. The icon becomes a centered square of
            // share_top_icon_size with share_top_icon_size_top as its top margin, both truncated
            // to whole pixels.
            if (compact) {
                int iconSize = (int) context.getResources().getDimension(R.dimen.share_top_icon_size);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                layoutParams.setMargins(0, (int) context.getResources().getDimension(R.dimen.share_top_icon_size_top), 0, 0);
                holder.iconImage.setLayoutParams(layoutParams);
            }
            
            holder.titleText = (TextView) view.findViewById(R.id.tv_reader_share_title);
            view.setTag(holder);
        } else {
            holder = (ShareItemHolder) view.getTag();
        }
        holder.iconImage.setImageResource(iconIds[position]);
        holder.titleText.setText(titleIds[position]);
        return view;
    }
}
