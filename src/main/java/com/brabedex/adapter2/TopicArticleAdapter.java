/*
 * Lists HomeTopBean articles as topic_article_list_item rows beneath an optional header view,
 * which takes position 0 once it is set. Each bind reads the ListView's visible range and loads a
 * cover only for rows near that range, first clearing any pending or shown image.
 */
package com.brabedex.adapter2;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brabedex.beans.HomeTopBean;
import com.brabedex.util.ImageLoader;
import com.brabedex.xingfan.lib.R;

import java.util.List;

public class TopicArticleAdapter extends RecyclableAdapter{
    private Context context;
    private List topicList;
    private HomeTopBean currentTopic;
    private View headerView;
    private ListView listView;
    private boolean showHeader;

    /**
     * The list is kept by reference, so appendData adds into the caller's own list, and the
     * caller's changes to that list are seen here too.
     */
    public TopicArticleAdapter(ListView listView, List topicList) {
        this.listView = listView;
        if (listView != null) {
            context = listView.getContext();
        }
        this.topicList = topicList;
        showHeader = false;
    }
    
    @Override
    public void setHeaderView(View headerView) {
        if (headerView != null) {
            this.headerView = headerView;
            showHeader = true;
            notifyDataSetChanged();
        }
    }
    
    public void appendData(List items) {
        if (items != null) {
        	topicList.addAll(items);
            notifyDataSetChanged();
        }
    }
    
	public void setData(List items) {
        // Inherited bitmap recycling runs before the list reference is swapped for the caller's
        // new list.
        recycleBitmaps();
        topicList = items;
        notifyDataSetChanged();
    }
    
    @Override
    public int getCount() {
        return (showHeader ? 1 : 0) + (topicList != null ? topicList.size() : 0);
    }

    /**
     * The article shown at the position, or null for the header.
     */
    @Override
    public Object getItem(int position) {
        if (showHeader) {
            position--;
        }
        return position >= 0 && topicList != null && position < topicList.size()
                ? topicList.get(position) : null;
    }
    
    @Override
    public long getItemId(int position) {
        return 0;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (listView != null) {
            // The first and last visible positions are stored in the inherited selectedIndex and
            // highlightIndex on every bind, for the image window below.
            selectedIndex = listView.getFirstVisiblePosition();
            highlightIndex = listView.getLastVisiblePosition();
        }
        
        if (showHeader) {
            position--;
        }
        TopicArticleHolder holder;
        // A convertView without a tag is not reused; a fresh row is inflated instead.
        if (v == null || v.getTag() == null) {
            v = LayoutInflater.from(context).inflate(R.layout.topic_article_list_item, null);
            holder = new TopicArticleHolder();
            holder.coverImage = (ImageView) v.findViewById(R.id.topic_article_item_log);
            holder.titleText = (TextView) v.findViewById(R.id.topic_article_item_des);
            holder.sourceText = (TextView) v.findViewById(R.id.topic_article_item_source);
            holder.chatCountText = (TextView) v.findViewById(R.id.topic_article_item_chatcount);
            v.setTag(holder);
        }else{
        	holder = (TopicArticleHolder) v.getTag();
        }
        if (position >= 0 && topicList != null && position < topicList.size()) {
            currentTopic = (HomeTopBean) topicList.get(position);
            holder.titleText.setText(Html.fromHtml(currentTopic.getTitle()));
            holder.sourceText.setText(currentTopic.getUser().getName());
            holder.chatCountText.setText(currentTopic.getActionMsg().getComment_times()+"评论 ");
            // Cancelling the pending display and clearing the drawable keeps a recycled row from
            // showing the previous article's cover, even when no new load starts.
            ImageLoader.getInstance().cancelDisplayTask(holder.coverImage);
            holder.coverImage.setImageDrawable(null);
            // Covers load only within 20 positions beyond the visible range, mapped through
            // toDataPosition: with visible bounds 30 and 40, the window spans toDataPosition(10)
            // to toDataPosition(60).
            if (position >= toDataPosition(selectedIndex - 20) && position <= toDataPosition(highlightIndex + 20)) {
                if(currentTopic.getImages() != null&&currentTopic.getImages().length!=0){
                    String imageURL = currentTopic.getImages()[0].getImgUrl();
                    ImageLoader.displayImage(holder.coverImage, imageURL);
                }
            }
        }
        // With the header on, position 0 has been shifted to -1, so the header view is returned
        // instead of the row.
        return position < 0 ? headerView : v;
    }
}
