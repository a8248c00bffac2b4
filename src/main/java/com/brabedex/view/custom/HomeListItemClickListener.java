/*
 * Routes a tap on a HomeListView row to a screen chosen by the row's object_type, and for some
 * types by imgNum or topic_type. Each branch fills an Intent with the bean or some of its fields
 * and starts it from the list's context. Most target classes are loaded by name from an AppConfig
 * prefix, and a failed lookup just prints the trace. The listener writes clickedPosition and
 * lastClickedPosition back into the list, and the video branch reads lastClickedPosition.
 */
package com.brabedex.view.custom;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brabedex.beans.GroupInfoBean;
import com.brabedex.beans.HomeTopBean;
import com.brabedex.util.AppConfig;
import com.brabedex.util.CommonUtils;
import com.brabedex.util.LogUtil;
import com.brabedex.xingfan.lib.activity.TopicActivity;

class HomeListItemClickListener implements AdapterView.OnItemClickListener{
	
	final HomeListView listView;
	
	HomeListItemClickListener(HomeListView listView){
		this.listView = listView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The adapter index is position minus one, so a tap at position 4 reads bean 3. A null
		// bean skips all routing and leaves both position fields unchanged.
		HomeTopBean bean = listView.adapter.getBean(position - 1);
		if (bean != null) {
			int type = CommonUtils.parseIntSafe(bean.getObject_type());
			// This is recorded before dispatch, so it changes even when the type matches no
			// branch.
			listView.clickedPosition = position;
			// Types 2 and 9 share this block. An imgNum of "1" opens GroupSingleActivity with the
			// whole bean for either type. Otherwise type 9 opens the reader and type 2 opens the
			// image pager, so type 9 with imgNum "3" goes to ReaderActivity.
			if (type == 2 || type == 9) {
				if (bean.getImgNum() != null && bean.getImgNum().equals("1")) {
					// 跳到小组单个页面
					try {
						Intent intent = new Intent(listView.getContext(),
								Class.forName(AppConfig.mainActivity
										+ "GroupSingleActivity"));
						intent.putExtra("data", bean);
						listView.getContext().startActivity(intent);
					} catch (ClassNotFoundException e) {
						e.printStackTrace();
					}
				} else if (type == 9) {
					// 跳到文章页面
					try {
						Intent intent = new Intent(listView.getContext(),
								Class.forName(AppConfig.mainActivity
										+ "ReaderActivity"));
						intent.putExtra("article_id", bean.getId());
						intent.putExtra("thumb_image",
								bean.getImages() != null && bean.getImages().length > 0 ? bean.getImages()[0].getImgUrl() : null);
						listView.getContext().startActivity(intent);
					} catch (ClassNotFoundException e) {
						e.printStackTrace();
					}
				} else {
					try {
						Intent intent = new Intent(listView.getContext(),
								Class.forName(AppConfig.mainActivity
										+ "ImagePagerActivity"));
						intent.putExtra("data", bean);
						// The extra key is "falg" with value 1, and the receiving screen must read
						// that exact spelling.
						intent.putExtra("falg", 1);
						intent.putExtra("article_id", bean.getId());
						listView.getContext().startActivity(intent);
					} catch (ClassNotFoundException e) {
						e.printStackTrace();
					}
				}
			} else if (type == 3) {
				// 跳到视频
				if (listView.lastClickedPosition != position) {
					try {
						Intent intent = new Intent(listView.getContext(), Class
								.forName(AppConfig.mainActivity
										+ "SingleVideoActivity"));
						intent.putExtra("videoId", bean.getId());
						intent.putExtra("des", bean.getDes());
						intent.putExtra("data",bean);
						// FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when the list's
						// context is not an Activity.
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						listView.getContext().startActivity(intent);
					} catch (ClassNotFoundException e) {
						e.printStackTrace();
					}
				}
			} else if (type == 5) {
				// Type 5 rows branch again on topic_type: 1 opens TopicActivity directly, 3 opens
				// the object video screen, and 16 or 17 opens the UGC topic screen under
				// AppConfig.ugcActivity. Other values open nothing.
				int topic_type = CommonUtils.parseIntSafe(bean
						.getTopic_type());
				if (topic_type == 1) {
					Intent intent = new Intent(listView.getContext(),
							TopicActivity.class);
					intent.putExtra("imageUrl", bean.getImages() != null && bean.getImages().length > 0 ? bean.getImages()[0]
							.getImgUrl() : null);
					// This branch needs a non-null getComuBrief() on the bean.
					intent.putExtra("circletype", bean.getComuBrief()
							.getType());
					intent.putExtra("title", bean.getTitle());
					intent.putExtra("des", bean.getDes());
					intent.putExtra("articleId", bean.getId());
					listView.getContext().startActivity(intent);
				} else if (topic_type == 3) {
					// 专题视频
					try {
						Intent intent = new Intent(listView.getContext(), Class
								.forName(AppConfig.mainActivity
										+ "VideoViewObjectActivity"));
						intent.putExtra("videoId", bean.getId());
						intent.putExtra("des", bean.getDes());
						listView.getContext().startActivity(intent);
					} catch (ClassNotFoundException e) {
						e.printStackTrace();
					}
				} else if(topic_type == 16 || topic_type == 17){
					try {
						Intent intent = new Intent(listView.getContext(), Class
								.forName(AppConfig.ugcActivity
										+ "UGCTopicActivity"));
						intent.putExtra("topic_id", bean.getId());
						listView.getContext().startActivity(intent);
					} catch (ClassNotFoundException e) {
						e.printStackTrace();
					}
				}
			} else if (type == 1) {// 文章
				// 单篇文章
				try {
					// Type 1 is a single article. The reader gets the id, the whole bean, and the
					// first image URL, or null when there are no images.
					Intent intent = new Intent(listView.getContext(), Class
							.forName(AppConfig.mainActivity + "ReaderActivity"));
					LogUtil.logInfo("topBean.getId()===" + bean.getId());
					intent.putExtra("article_id", bean.getId());
					intent.putExtra("data", bean);
					intent.putExtra("thumb_image",
							bean.getImages() != null && bean.getImages().length > 0 ? bean.getImages()[0].getImgUrl() : null);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					listView.getContext().startActivity(intent);
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
			} else if (type == 6) {
				// 文章段落
				try {
					Intent intent = new Intent(
							listView.getContext(),
							Class.forName(AppConfig.mainActivity + "SegmentsActivity"));
					intent.putExtra("data", bean);
					listView.getContext().startActivity(intent);
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
			} else if (type == 7) {
				// Type 7 copies the row's community fields into a new GroupInfoBean, using the
				// bean id as community_id. It is passed under "group" rather than "data".
				GroupInfoBean gInfobean = new GroupInfoBean();
				LogUtil.logInfo("topBean.getMaster_name()======"
						+ bean.getMaster_name());
				gInfobean.setCommunity_id(bean.getId());
				gInfobean.setName(bean.getName());
				gInfobean.setMaster_name(bean.getMaster_name());
				gInfobean.setIntroduce(bean.getIntroduce());
				gInfobean.setMember_counts(bean.getMember_counts());
				gInfobean.setIcon_url(bean.getIcon_url());
				// 跳转到小组页面
				try {
					Intent intent = new Intent(
							listView.getContext(),
							Class.forName(AppConfig.mainActivity + "GroupSingleActivity"));
					intent.putExtra("group", gInfobean);
					listView.getContext().startActivity(intent);
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
			}
			// This is saved after routing so the next video tap can compare against it.
			listView.lastClickedPosition = position;
		}
	}

}
