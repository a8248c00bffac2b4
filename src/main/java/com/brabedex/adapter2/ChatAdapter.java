/*
 * Renders LetterBean chat messages into recycled chatting_item_msg rows, each on one of two sides
 * chosen by its sent flag, with content, a short time label and the friend's avatar. An ItemHolder
 * stored as the view tag lets reused rows skip the view lookups.
 */
package com.brabedex.adapter2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brabedex.adapter.BaseListAdapter;
import com.brabedex.beans.LetterBean;
import com.brabedex.util.DateUtil;
import com.brabedex.util.ImageLoader;
import com.brabedex.util.LogUtil;
import com.brabedex.util.ScreenUtil;
import com.brabedex.view.custom.RoundImageView;
import com.brabedex.xingfan.lib.R;

public class ChatAdapter extends BaseListAdapter{
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		ItemHolder holder;
		if (view == null) {
			holder = new ItemHolder();
			view = this.getInflater().inflate(R.layout.chatting_item_msg, null);
			holder.titleView = (TextView) view.findViewById(R.id.tv_chat_item_left);
			holder.timeView = (TextView) view.findViewById(R.id.tv_chat_item_left_sendtime);
			holder.positionView = (TextView) view.findViewById(R.id.tv_chat_item_right);
			holder.numberView = (TextView) view.findViewById(R.id.tv_chat_item_right_sendtime);
			holder.avatarView = (RoundImageView) view.findViewById(R.id.iv_chat_item_avatar);
			// The bubble width cap is three fifths of ScreenUtil.screenWidth plus 13 pixels, in
			// integer math: a width of 1080 gives 3240 / 5 + 13 = 661.
			holder.positionView.setMaxWidth(ScreenUtil.screenWidth * 3 / 5 + 13);
			holder.titleView.setMaxWidth(ScreenUtil.screenWidth * 3 / 5 + 13);
			holder.leftLayout = (RelativeLayout) view.findViewById(R.id.rl_chat_item_right);
			holder.rightLayout = (RelativeLayout) view.findViewById(R.id.ll_chat_item_left);
			view.setTag(holder);
		} else {
			holder = (ItemHolder) view.getTag();
		}
		final LetterBean item = (LetterBean) getItems().get(position);

		// Only is_sent equal to "1" selects the views found by the _right ids; any other value,
		// null included, selects the _left ones, and the unused container is hidden since rows are
		// recycled.
		if("1".equals(item.getIs_sent())){
			holder.leftLayout.setVisibility(View.VISIBLE);
			holder.rightLayout.setVisibility(View.GONE);
			holder.positionView.setText(item.getContent());
			holder.numberView.setText(formatTime(item.getAdd_time()));
		}else{
			holder.rightLayout.setVisibility(View.VISIBLE);
			holder.leftLayout.setVisibility(View.GONE);
			holder.titleView.setText(item.getContent());
			holder.timeView.setText(formatTime(item.getAdd_time()));
			
		}
		
		String avatar = "";
		if(item.getFriend()!=null){
			avatar = item.getFriend().getIcon();
		}
		// Loading starts only for a non-empty icon that is neither the text "null" nor exactly the
		// fixed prefix string; a message without a friend never starts a load.
		if (avatar != null && !"".equals(avatar) && !"null".equals(avatar) && !"http://img.app.example/".equals(avatar)) {
			LogUtil.logInfo(position + ":::::::" + holder.avatarView + ":::::::" + avatar);
			ImageLoader.displayImage(holder.avatarView, avatar);
		}
		return view;
	}
	
	/**
	 * Content of the final item, or an empty string when there are no items.
	 */
	public String getLastMessage(){
		String lastMessage="";
		if(this.getCount()>0){
			LetterBean letter = (LetterBean) getItems().get(this.getCount()==0?0:this.getCount()-1);
			lastMessage = letter.getContent();
		}
			
		return lastMessage;
	}
	
	/**
	 * 消息列表中时间处理
	 * 今天的日期替换为“今天”，否则截取前10位
	 * */
	private String formatTime(String addTime) {
		String timeRet = "";
		String dateString = DateUtil.formatDateTime(addTime);
		String today = DateUtil.currentDate();
		LogUtil.logInfo(dateString+"======="+today+dateString.contains(today)+"time==="+addTime);
		// A formatted time that lacks today's date and is no longer than ten characters passes
		// both branches and is returned as an empty string.
		if(dateString.contains(today)){
			timeRet = dateString.replaceAll(today, "今天");
		}else if(dateString.length()>10){
			timeRet = dateString.substring(0, 10);
		}
		return timeRet;
	}
	
}
