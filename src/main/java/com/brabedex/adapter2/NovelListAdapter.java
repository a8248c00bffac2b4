/*
 * Shows HomeTopBean topics as home_novel_item rows backed by a private list, which the
 * synchronized setData replaces and appendData extends. getView binds the title, comment count,
 * article number and first cover image through a NovelViewHolder tag. getTopic maps positions back
 * to topics, shifting by one when the inherited header flag is set.
 */
package com.brabedex.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabedex.beans.HomeTopBean;
import com.brabedex.util.ImageLoader;
import com.brabedex.xingfan.lib.R;

import java.util.ArrayList;
import java.util.List;

public class NovelListAdapter extends RecyclableAdapter {
	private Context context;
	private LayoutInflater  inflater;
	private List topicList;
	private HomeTopBean currentTopic;

	protected com.nostra13.universalimageloader.core.ImageLoader imageOptions = null;
	private boolean showVideoIcon=false;

	public NovelListAdapter(Context activity) {
		this.context = activity;
		inflater = LayoutInflater.from(activity);
		topicList = new ArrayList();
	}

    public NovelListAdapter(Context activity,
            boolean showVideoIcon) {
        this.context = activity;
        inflater = LayoutInflater.from(activity);
        topicList = new ArrayList();
        this.showVideoIcon = showVideoIcon;
     }
    public HomeTopBean getTopic(int position) {
        
        HomeTopBean topic = null;
        // With the header enabled, position 0 returns null and position 1 returns the first topic;
        // any index outside the list also returns null.
        if (hasHeader) {
            position--;
        }
        if (position >= 0 && topicList != null && position < topicList.size()) {
            int index = position;
            topic = (HomeTopBean) topicList.get(index);
        }
        
        return topic;
    }
    
    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list are not
     * seen, then invalidates the data set.
     */
    public synchronized void setData(List items) {
    	topicList.clear();
    	topicList.addAll(items);
        notifyDataSetInvalidated();
    }
    
    public void setHeaderEnabled(boolean enable) {
        hasHeader = enable;
    }
    
	public synchronized void appendData(List items) {
		topicList.addAll(items);
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		int count = 0;
		if (topicList != null) {
			count = topicList.size();
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		return 0;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		NovelViewHolder holder;
		if (v == null) {
			v = inflater.inflate(R.layout.home_novel_item, null);
			holder = new NovelViewHolder(this);
			holder.titleText = (TextView) v.findViewById(R.id.home_novel_item_title);
			holder.sourceText = (TextView) v.findViewById(R.id.home_novel_item_source);
			holder.commentText = (TextView) v.findViewById(R.id.home_novel_item_comment);
			holder.coverImage = (ImageView) v.findViewById(R.id.home_novel_item_log);
			holder.videoIcon = (ImageView) v.findViewById(R.id.home_novel_item_video_icon);
			// The flag is fixed at construction and the icon is shown only when a row is inflated;
			// reused rows keep it.
			if(showVideoIcon){
			    holder.videoIcon.setVisibility(View.VISIBLE);
			}
			v.setTag(holder);
		} 
		else {
			holder = (NovelViewHolder) v.getTag();
		}
		
		// Resets the cover's background to the default drawable on every bind, before the cover
		// image is requested.
		holder.coverImage.setBackgroundResource(R.drawable.bg_home_photo_default);
        
        // currentTopic only holds the topic of the most recent bind.
        currentTopic = (HomeTopBean) topicList.get(position);
        holder.topic = currentTopic;
		holder.titleText.setText(currentTopic.getTitle());
		if (currentTopic.getActionMsg() != null) {
			holder.commentText.setText(currentTopic.getActionMsg().getComment_times());
		} else {
		    holder.commentText.setText("0");
		}
		// The article number with the 节 suffix appears only for topics that have a user and only
		// while the video icon is off; otherwise the source text is cleared.
		if (currentTopic.getUser() != null&&!showVideoIcon) {
			holder.sourceText.setText(currentTopic.getArticle_num()+"节");
		} else {
			holder.sourceText.setText("");
		}
		
		String imageURL = "";
		// Without images, an empty URL is still passed to the loader.
		if (currentTopic.getImages() != null && currentTopic.getImages().length > 0) {
			imageURL = currentTopic.getImages()[0].getImgUrl();
		}
		ImageLoader.displayImage(holder.coverImage, imageURL);
		return v;
	}
}
