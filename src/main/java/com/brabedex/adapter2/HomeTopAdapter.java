/*
 * Binds a feed of HomeTopBean rows to list item views, choosing one of several layouts per row
 * from the bean's object type. getItemViewType maps the object type to a view type. getView then
 * works in two phases: it either inflates that layout and caches its child views in a holder
 * stored as the view's tag, or it reuses the tag of a recycled view, and after that it fills the
 * views from the bean. Before binding, getView copies the row's community brief, images, praisers
 * and praise count into fields that bindSubject reads, so bindSubject is only valid right after
 * getView has set them for the same row. getBean is the only method that accounts for a header
 * row; the other methods index the list directly by position.
 */
package com.brabedex.adapter2;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.brabedex.beans.ActionMsgBean;
import com.brabedex.beans.GroupBriefBean;
import com.brabedex.beans.HomeTopBean;
import com.brabedex.beans.ImageBean;
import com.brabedex.beans.personalCenter.PersonalCardInfo;
import com.brabedex.util.CommonUtils;
import com.brabedex.util.ImageLoader;
import com.brabedex.util.ScreenUtil;
import com.brabedex.view.custom.RoundImageView;
import com.brabedex.xingfan.lib.R;

import java.util.ArrayList;
import java.util.List;

public class HomeTopAdapter extends RecyclableAdapter {
	/**
	 * Raw list of HomeTopBean. setItems replaces it with the caller's own list without copying it,
	 * and addItems appends to that same list.
	 */
	private List items;
	private LayoutInflater inflater;
	Context context;
	/**
	 * View type values. getItemViewType only ever returns 1, 3, 4, 5, 6 or 7, and every returned
	 * value must stay below the count of 8 from getViewTypeCount.
	 */
	private final int TYPE_PHOTO_CIRCLE = 1;
	private final int TYPE_CIRCLE = 2;
	private final int TYPE_VIDEO = 3;
	private final int TYPE_VOICE = 4;
	private final int TYPE_SUBJECT = 5;
	private final int TYPE_WORD = 6;
	private final int TYPE_COMMUNITY = 7;
	private final int TYPE_UNUSED_8 = 8;
	private final int TYPE_UNUSED_9 = 9;
	/**
	 * Per-row scratch state: getView overwrites these for each row just before binding, and
	 * bindSubject reads them, so they are only meaningful during a single getView call.
	 */
	private GroupBriefBean groupBrief;
	private ImageBean[] images;
	private int praiseCount;
	private PersonalCardInfo[] praisers;
	private int typeIndex;
	private HomeTopBean currentBean;
	HomeTopBean bean;
	PersonalCardInfo[] praiserCache;
	ArrayList cachedItems;
	Animation showAnim;
	Animation hideAnim;
	/**
	 * Five labels indexed by a type value minus one. typeBackgrounds and typeColors are parallel
	 * arrays of the same length, so any index clamped against typeLabels is also valid for them.
	 */
	private String[] typeLabels = new String[] { "宅", "腐", "痞", " 欲 ", "乐" };
	private int[] typeBackgrounds = new int[] { R.drawable.circle_group_zhai_solid_style,
			R.drawable.circle_group_fu_solid_style, R.drawable.circle_group_pi_solid_style,
			R.drawable.circle_group_yu_solid_style, R.drawable.circle_group_le_solid_style };
	private int[] typeColors = new int[] { R.color.circle_zhai_tv, R.color.circle_fu_tv, R.color.circle_pi_tv,
			R.color.circle_yu_tv, R.color.circle_le_tv };
	private int paddingRight;
	private int paddingLeft;
	/**
	 * Static, so these are shared by all instances and computed only once, on the first
	 * construction, from the screen width at that moment.
	 */
	static int imageGap, groupGap, itemWidth;

	public HomeTopAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		items = new ArrayList();

		// itemWidth leaves room for three gaps and two outer margins, split into three thumbnails.
		// For example, at 3 px per dp with a 1080 px screen: (1080 - 3*18 - 2*24) / 3 = 978 / 3 =
		// 326 px.
		if (itemWidth == 0) {
			imageGap = ScreenUtil.dpToPx(6);
			groupGap = ScreenUtil.dpToPx(8);
			itemWidth = (ScreenUtil.screenWidth - imageGap * 3 - groupGap * 2) / 3;
		}
		// getDimension returns a float in pixels, which is truncated to int here.
		paddingLeft = (int) context.getResources().getDimension(R.dimen.home_space_left);
		paddingRight = (int) context.getResources().getDimension(R.dimen.home_space_right);
	}

	/**
	 * Turns a list position into an item index by skipping the header row when one is set. With a
	 * header, index 0 becomes -1 and returns null, and index 1 returns item 0. Out-of-range
	 * indexes and a null list also return null.
	 */
	public HomeTopBean getBean(int index) {
		if (hasHeader) {
			index--;
		}
		if (index >= 0 && items != null && index < items.size())
			return (HomeTopBean) items.get(index);

		return null;
	}

	/**
	 * The old list is cleared before the new one is stored. Passing in the list the adapter
	 * already holds therefore empties it, and anyone else holding the old list sees it emptied.
	 * After a null list, getCount reports 0, but addItems then needs a non-null list to be set
	 * first.
	 */
	public synchronized void setItems(List items) {
		if (this.items != null)
			this.items.clear();

		this.items = items;
		notifyDataSetChanged();
	}

	/**
	 * Only affects the index shift in getBean, and it does not trigger a refresh.
	 */
	public void setHasHeader(boolean flag) {
		hasHeader = flag;
	}

	/**
	 * Null or empty input is ignored, so no needless refresh is triggered.
	 */
	public void addItems(List items) {
		if (items != null && items.size() > 0) {
			this.items.addAll(items);
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Indexes by raw position with no header shift. An out-of-range position throws from
		// List.get.
		return items == null ? null : (HomeTopBean) items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports the same id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public int getViewTypeCount() {
		// Must stay above the largest value from getItemViewType (7). Otherwise the list rejects
		// the type when recycling views.
		return 8;
	}

	@Override
	public int getItemViewType(int position) {
		// Object types "2" and "5" both use the subject layout, and any unlisted value falls back
		// to the photo-circle layout. For example, "6" gives TYPE_WORD and "9" gives
		// TYPE_PHOTO_CIRCLE. A null object type throws.
		HomeTopBean t = (HomeTopBean) items.get(position);
		return t.getObject_type().equals("1") ? TYPE_PHOTO_CIRCLE : t.getObject_type().equals("2") ? TYPE_SUBJECT : t
				.getObject_type().equals("3") ? TYPE_VIDEO : t.getObject_type().equals("4") ? TYPE_VOICE : t
				.getObject_type().equals("5") ? TYPE_SUBJECT : t.getObject_type().equals("6") ? TYPE_WORD : t.getObject_type()
				.equals("7") ? TYPE_COMMUNITY : TYPE_PHOTO_CIRCLE;
	}

	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The type also decides which single holder variable below becomes non-null. A recycled
		// convertView is expected to carry the holder class for this same type.
		int type = getItemViewType(position);

		ImageTextHolder imageContentHolder = null;
		EmptyHolder emptyHolder = null;
		ProgressHolder progressHolder = null;
		TextHolder textHolder = null;
		StatsHolder statsHolder = null;
		AvatarHolder avatarHolder = null;
		TopicHolder subjectHolder = null;

		// Inflating with attachToRoot false gives the row the parent's layout params without
		// adding it to the parent, which the list does itself.
		if (convertView == null) {
			// 初始化View
			switch (type) {
			case TYPE_PHOTO_CIRCLE:
				convertView = inflater.inflate(R.layout.home_item_photo_cirle, parent, false);
				imageContentHolder = new ImageTextHolder(this);
				imageContentHolder.titleText = (TextView) convertView.findViewById(R.id.home_item_photo_circle_class);
				imageContentHolder.timeText = (TextView) convertView.findViewById(R.id.home_item_photo_circle_name);
				imageContentHolder.placeText = (TextView) convertView.findViewById(R.id.home_item_photo_circle_des);
				imageContentHolder.sourceText = (TextView) convertView.findViewById(R.id.home_item_photo_circle_source);
				imageContentHolder.chatCountText = (TextView) convertView
						.findViewById(R.id.home_item_photo_circle_chatcount);
				imageContentHolder.coverImage = (ImageView) convertView.findViewById(R.id.home_item_photo_circle_log);
				convertView.setTag(imageContentHolder);
				break;

			case TYPE_CIRCLE:
				convertView = inflater.inflate(R.layout.home_item_citcle, parent, false);
				emptyHolder = new EmptyHolder(this);
				convertView.setTag(emptyHolder);
				break;

			case TYPE_VIDEO:
				convertView = inflater.inflate(R.layout.home_item_video, parent, false);
				progressHolder = new ProgressHolder(this);
				progressHolder.titleText = (TextView) convertView.findViewById(R.id.home_item_video_class);
				progressHolder.timeText = (TextView) convertView.findViewById(R.id.home_item_video_title);
				progressHolder.labelText = (TextView) convertView.findViewById(R.id.home_item_video_source);
				progressHolder.chatCountText = (TextView) convertView.findViewById(R.id.home_item_video_chatcount);
				progressHolder.iconImage = (ImageView) convertView.findViewById(R.id.home_item_video_log);
				progressHolder.badgeImage = (ImageView) convertView.findViewById(R.id.home_item_video_play);
				progressHolder.progressBar = (ProgressBar) convertView.findViewById(R.id.home_item_video_uploading);
				progressHolder.container = (RelativeLayout) convertView.findViewById(R.id.home_item_video_play_layout);
				// The cast requires the adapter to be built with an Activity context. The video
				// area is half the screen width tall, for example 540 px on a 1080 px screen.
				LayoutParams videoParams = new LayoutParams(LayoutParams.MATCH_PARENT, ScreenUtil.getScreenWidth((Activity) context) / 2);
				videoParams.addRule(RelativeLayout.BELOW, R.id.home_item_video_title);
				videoParams.setMargins(paddingLeft, 0, paddingRight, 0);
				progressHolder.container.setLayoutParams(videoParams);

				// The zoom button in this layout is always hidden in this list.
				ImageButton btn = (ImageButton) convertView.findViewById(R.id.zoomout);
				btn.setVisibility(View.GONE);
				convertView.setTag(progressHolder);
				break;

			case TYPE_VOICE:
				convertView = inflater.inflate(R.layout.home_item_voice, parent, false);
				textHolder = new TextHolder(this);
				textHolder.titleText = (TextView) convertView.findViewById(R.id.home_item_voice_class);
				textHolder.timeText = (TextView) convertView.findViewById(R.id.home_item_voice_name);
				textHolder.countText = (TextView) convertView.findViewById(R.id.home_item_voice_title);

				convertView.setTag(textHolder);
				break;

			case TYPE_WORD:
				convertView = inflater.inflate(R.layout.home_item_word, parent, false);
				statsHolder = new StatsHolder(this);
				statsHolder.praiseCountText = (TextView) convertView.findViewById(R.id.home_item_word_class);
				statsHolder.commentCountText = (TextView) convertView.findViewById(R.id.home_item_word_name);
				statsHolder.shareCountText = (TextView) convertView.findViewById(R.id.home_item_word_des);
				statsHolder.chatCountText = (TextView) convertView.findViewById(R.id.home_item_word_circle_chatcount);
				statsHolder.readCountText = (TextView) convertView.findViewById(R.id.home_item_word_circle_source);
				convertView.setTag(statsHolder);
				break;

			case TYPE_COMMUNITY:
				convertView = inflater.inflate(R.layout.home_item_community, parent, false);
				avatarHolder = new AvatarHolder(this);
				avatarHolder.nameText = (TextView) convertView.findViewById(R.id.home_item_community_circle_class);
				avatarHolder.contentText = (TextView) convertView.findViewById(R.id.home_item_community_circle_name);
				avatarHolder.countText = (TextView) convertView.findViewById(R.id.home_item_community_circle_des);
				avatarHolder.avatar = (RoundImageView) convertView.findViewById(R.id.home_item_community_log);
				convertView.setTag(avatarHolder);
				break;

			case TYPE_SUBJECT:
				convertView = inflater.inflate(R.layout.home_item_subject, parent, false);
				subjectHolder = new TopicHolder(this);
				subjectHolder.titleText = (TextView) convertView.findViewById(R.id.home_item_subject_class);
				subjectHolder.timeText = (TextView) convertView.findViewById(R.id.home_item_subject_title);
				subjectHolder.placeText = (TextView) convertView.findViewById(R.id.home_item_subject_des);
				subjectHolder.sourceText = (TextView) convertView.findViewById(R.id.home_contents_item_no_img_des);
				subjectHolder.avatarImage = (ImageView) convertView.findViewById(R.id.home_item_subject_log);
				subjectHolder.headerLayout = (RelativeLayout) convertView.findViewById(R.id.home_item_subject_bottom_layout);
				subjectHolder.nameText = (TextView) convertView.findViewById(R.id.home_item_subject_circle_source);
				subjectHolder.chatCountText = (TextView) convertView.findViewById(R.id.home_item_subject_circle_chatcount);// 评论
				subjectHolder.commentCountText = (TextView) convertView.findViewById(R.id.home_contents_item_subject_read_times);// 浏览
				subjectHolder.coverImage = (ImageView) convertView.findViewById(R.id.home_contents_item_subject_read_time_icon);

				subjectHolder.namesText = (TextView) convertView.findViewById(R.id.home_contents_item_praise_member);
				subjectHolder.praiseText = (TextView) convertView.findViewById(R.id.home_contents_item_praise_sum);
				subjectHolder.praiseCountText = (TextView) convertView.findViewById(R.id.home_contents_item_praise_counts);
				subjectHolder.praiseIcon = (ImageView) convertView.findViewById(R.id.home_contents_item_praise_icon);
				subjectHolder.praiseUsersLayout = (LinearLayout) convertView.findViewById(R.id.home_contents_item_praise_layout);
				subjectHolder.praiseLayout = (RelativeLayout) convertView.findViewById(R.id.home_contents_layout_show_praisemember);

				// Default cover size of full width by half the screen width. bindSubject may
				// replace it on each bind.
				LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, ScreenUtil.getScreenWidth((Activity) context) / 2);
				params.setMargins(paddingLeft, 0, paddingRight, 0);
				subjectHolder.avatarImage.setLayoutParams(params);

				subjectHolder.praiseCountLayout = (RelativeLayout) convertView.findViewById(R.id.home_item_subject_top_rootlayout);
				subjectHolder.commentLayout = (RelativeLayout) convertView.findViewById(R.id.home_item_subject_top_layout);
				subjectHolder.tagLayout = (LinearLayout) convertView.findViewById(R.id.home_item_subject_image_group1);
				// The thumbnail row is itemWidth tall, so square itemWidth thumbnails fit it
				// exactly.
				RelativeLayout.LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, itemWidth);
				subjectHolder.tagLayout.setLayoutParams(lp);

				subjectHolder.shareIcon = (ImageView) convertView.findViewById(R.id.home_item_subject_imgge1);
				subjectHolder.commentIcon = (ImageView) convertView.findViewById(R.id.home_item_subject_imgge2);
				subjectHolder.moreIcon = (ImageView) convertView.findViewById(R.id.home_item_subject_imgge3);
				subjectHolder.userAvatar = (RoundImageView) convertView.findViewById(R.id.home_item_subject_authorimg);
				subjectHolder.userNameText = (TextView) convertView.findViewById(R.id.home_item_subject_username);
				subjectHolder.dateText = (TextView) convertView.findViewById(R.id.home_item_subject_time);
				subjectHolder.locationText = (TextView) convertView.findViewById(R.id.home_item_subject_readtimes);

				convertView.setTag(subjectHolder);

				break;
			default:
				break;
			}
		} else {
			// 直接获取并赋值
			switch (type) {
			case TYPE_PHOTO_CIRCLE:
				imageContentHolder = (ImageTextHolder) convertView.getTag();
				imageContentHolder.topic = currentBean;
				break;

			case TYPE_CIRCLE:
				emptyHolder = (EmptyHolder) convertView.getTag();
				emptyHolder.topic = currentBean;
				break;

			case TYPE_VIDEO:
				progressHolder = (ProgressHolder) convertView.getTag();
				progressHolder.topic = currentBean;
				break;

			case TYPE_VOICE:
				textHolder = (TextHolder) convertView.getTag();
				textHolder.topic = currentBean;
				break;

			case TYPE_WORD:
				statsHolder = (StatsHolder) convertView.getTag();
				statsHolder.topic = currentBean;
				break;

			case TYPE_COMMUNITY:
				avatarHolder = (AvatarHolder) convertView.getTag();
				avatarHolder.topic = currentBean;
				break;

			case TYPE_SUBJECT:
				subjectHolder = (TopicHolder) convertView.getTag();
				subjectHolder.topic = currentBean;
				break;

			default:
				break;
			}
		}

		// Indexed by raw position, with no header shift.
		final HomeTopBean t = (HomeTopBean) items.get(position);
		// These fields must be set before the switch below, because bindSubject reads them instead
		// of taking the bean as a parameter.
		currentBean = t;
		groupBrief = t.getComuBrief();
		images = t.getImages();
		praisers = t.getPraisers();
		praiseCount = CommonUtils.parseIntSafe(t.getPraise_times());
		switch (type) {
		case TYPE_PHOTO_CIRCLE:
			ActionMsgBean actionMsg = t.getActionMsg();
			// Integer.parseInt throws on a non-numeric or null type. The value is 1-based, and
			// anything outside 1..5 falls back to the first label. For example, "3" gives index 2,
			// while "0" or "9" give index 0.
			typeIndex = Integer.parseInt(groupBrief.getType());
			typeIndex--;
			if (typeIndex < 0 || typeIndex >= typeLabels.length) {
				typeIndex = 0;
			}
			imageContentHolder.titleText.setText(typeLabels[typeIndex]);
			// A title that is blank after trimming hides the text view instead of showing an empty
			// line. A null title would throw here.
			if (t.getTitle().trim().equals("")) {
				imageContentHolder.placeText.setVisibility(View.GONE);
			} else {
				imageContentHolder.placeText.setVisibility(View.VISIBLE);
				imageContentHolder.placeText.setText(t.getTitle());
			}
			imageContentHolder.chatCountText.setText(actionMsg.getComment_times() + "评论");
			// The placeholder is set first, so that a recycled row whose bean has no images does
			// not keep the previous row's picture.
			imageContentHolder.coverImage.setImageResource(R.drawable.bg_home_photo_default);
			if (images.length > 0) {
				String userHead = images[0].getImgUrl();
				ImageLoader.displayImage(imageContentHolder.coverImage, userHead);
			}
			// Source line shows the community title and the poster's name, separated by " | ".
			imageContentHolder.sourceText.setText(groupBrief.getTitle()+" | "+t.getUser().getName());

			break;

		case TYPE_VIDEO:
			typeIndex = Integer.parseInt(groupBrief.getType());
			typeIndex--;
			if (typeIndex < 0 || typeIndex >= typeLabels.length) {
				typeIndex = 0;
			}
			progressHolder.titleText.setText(typeLabels[typeIndex]);

			progressHolder.timeText.setText(t.getTitle());

			// Same layout pattern as the photo row, but using the video layout's own holder
			// fields.
			progressHolder.chatCountText.setText(t.getActionMsg().getComment_times() + "评论 ");
			progressHolder.labelText.setText(groupBrief.getTitle()+" | "+t.getUser().getName());

			progressHolder.iconImage.setImageResource(R.drawable.bg_home_object_default);
			if (images.length > 0) {
				String userHead = images[0].getImgUrl();
				ImageLoader.displayImage(progressHolder.iconImage, userHead);
			}

			break;

		case TYPE_VOICE:
			// The voice row shows only the type label, the community title and the item title. It
			// loads no image and no counts.
			typeIndex = Integer.parseInt(groupBrief.getType());
			typeIndex--;
			if (typeIndex < 0 || typeIndex >= typeLabels.length) {
				typeIndex = 0;
			}
			textHolder.titleText.setText(typeLabels[typeIndex]);

			textHolder.timeText.setText(groupBrief.getTitle());
			textHolder.countText.setText(t.getTitle());
			break;

		case TYPE_SUBJECT:
			// Subject rows are bound in bindSubject, using the numeric topic type parsed with
			// CommonUtils.parseIntSafe.
			int topicType = CommonUtils.parseIntSafe(t.getTopic_type());
			bindSubject(subjectHolder, topicType, position);
			break;

		case TYPE_WORD:
			// In the word layout, the praiseCountText field holds the type label, and
			// shareCountText holds the title.
			typeIndex = Integer.parseInt(groupBrief.getType());
			typeIndex--;

			if (typeIndex < 0 || typeIndex >= typeLabels.length) {
				typeIndex = 0;
			}
			statsHolder.praiseCountText.setText(typeLabels[typeIndex]);

			statsHolder.shareCountText.setText(t.getTitle());
			statsHolder.chatCountText.setText(t.getActionMsg().getComment_times() + "评论 ");
			statsHolder.readCountText.setText(groupBrief.getTitle()+" | "+t.getUser().getName());
			break;

		case TYPE_COMMUNITY:
			// Community rows take their type from the bean's community_type rather than from a
			// community brief. The clamped index also picks the matching background drawable.
			typeIndex = Integer.parseInt(t.getCommunity_type());
			typeIndex--;
			if (typeIndex < 0 || typeIndex >= typeLabels.length) {
				typeIndex = 0;
			}
			avatarHolder.nameText.setBackgroundResource(typeBackgrounds[typeIndex]);
			avatarHolder.nameText.setText(typeLabels[typeIndex]);
			avatarHolder.contentText.setText(t.getName());

			avatarHolder.countText.setText(t.getIntroduce());
			ImageLoader.displayImage(avatarHolder.avatar, t.getIcon_url());
			break;

		default:
			break;
		}

		if (position < 0) {
			return placeholderView;
		} else {
			return convertView;
		}
	}

	private View placeholderView;

	protected com.nostra13.universalimageloader.core.ImageLoader imageLoader;

	/**
	 * Binds a subject row from the shared fields set in getView (currentBean, groupBrief, images,
	 * praisers, praiseCount). Topic types 16 and 17 get the author, praise and thumbnail layout,
	 * and all other types get a single large cover.
	 */
	private void bindSubject(TopicHolder holder, int topicType, int position) {
		// Visibility is reset at the start because the holder may come from a recycled row with a
		// different topic type.
		holder.placeText.setVisibility(View.VISIBLE);
		holder.headerLayout.setVisibility(View.GONE);

		// topic types 16 and 17 are bound in the else branch with author, praise and thumbnail views
		if (topicType != 16 && topicType != 17) {
			// Full-width cover at half the screen width tall. For example, 1080 by 540 px, minus
			// the side margins.
			LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, ScreenUtil.getScreenWidth((Activity) context) / 2);
			params.setMargins(paddingLeft, 0, paddingRight, 0);
			holder.avatarImage.setLayoutParams(params);

			holder.commentLayout.setVisibility(View.VISIBLE);
			holder.praiseCountLayout.setVisibility(View.VISIBLE);
			holder.tagLayout.setVisibility(View.GONE);

			typeIndex = Integer.parseInt(groupBrief.getType());
			typeIndex--;
			if (typeIndex < 0 || typeIndex >= typeLabels.length) {
				typeIndex = 0;
			}
			holder.titleText.setText(typeLabels[typeIndex]);

			// Object type "5" shows a prefixed title with no comment count. Topic type "3" picks
			// one prefix, and any other topic type picks the other.
			if (currentBean.getObject_type().equals("5")) {
				holder.timeText.setVisibility(View.GONE);
				holder.chatCountText.setVisibility(View.INVISIBLE);
				holder.nameText.setText(groupBrief.getTitle());

				if ("3".equals(currentBean.getTopic_type())) {
					holder.placeText.setText("【视频集】" + currentBean.getTitle());
				} else {
					holder.placeText.setText("【专题】" + currentBean.getTitle());

				}
				holder.avatarImage.setScaleType(ScaleType.CENTER_CROP);
				holder.avatarImage.setImageResource(R.drawable.bg_home_object_default);
				if (images.length > 0) {
					ImageLoader.displayImage(holder.avatarImage, images[0].getImgUrl());
				}
			} else {
				holder.chatCountText.setVisibility(View.VISIBLE);
				holder.headerLayout.setVisibility(View.VISIBLE);
				holder.placeText.setVisibility(View.VISIBLE);

				holder.chatCountText.setText(currentBean.getActionMsg().getComment_times() + "评论 ");
				holder.nameText.setText(groupBrief.getTitle()+" | "+currentBean.getUser().getName());

				// Integer.parseInt throws on a non-numeric or null image count. When the count is
				// 1, images must be non-empty, since images[0] is read for its size before the
				// length check.
				if (Integer.parseInt(currentBean.getImgNum()) == 1) {
					
					holder.timeText.setVisibility(View.INVISIBLE);
					holder.placeText.setText(currentBean.getTitle());
					holder.avatarImage.setScaleType(ScaleType.CENTER_CROP);
					// Sizes the cover to the image's own width and height from the bean, parsed
					// with CommonUtils.parseIntSafe, instead of the half-screen default.
					params = new LayoutParams(CommonUtils.parseIntSafe(images[0].getWidth()),
							CommonUtils.parseIntSafe(images[0].getHeight()));
					params.setMargins(paddingLeft, 0, paddingRight, 0);
					holder.avatarImage.setLayoutParams(params);
					holder.avatarImage.setImageResource(R.drawable.bg_home_object_default);
					if (images.length > 0) {
						String userHead = images[0].getImgUrl();
						ImageLoader.displayImage(holder.avatarImage, userHead);
					}

				} else {
					// 图集
					holder.timeText.setVisibility(View.VISIBLE);
					// Any image count other than 1, including 0, is shown as an album with the
					// count in timeText. The load is asked for at full screen width by half of it.
					holder.timeText.setText("图集  " + currentBean.getImgNum() + "张");
					holder.placeText.setText("【图集】" + currentBean.getTitle());
					holder.avatarImage.setScaleType(ScaleType.CENTER_CROP);
					holder.avatarImage.setImageResource(R.drawable.bg_home_object_default);
					if (images.length > 0) {
						String userHead = images[0].getImgUrl();
						ImageLoader.displayImage(holder.avatarImage, userHead, ScreenUtil.screenWidth, ScreenUtil.screenWidth / 2);
					}
				}
			}
			// Runs after both branches and overrides their VISIBLE setting, so a blank title
			// always hides the text.
			if (currentBean.getTitle().trim().equals("")) {
				holder.placeText.setVisibility(View.GONE);
			}
		} else {

			// Branch for topic types 16 and 17.
			holder.timeText.setVisibility(View.INVISIBLE);
			holder.placeText.setVisibility(View.VISIBLE);
			holder.headerLayout.setVisibility(View.VISIBLE);
			holder.avatarImage.setScaleType(ScaleType.CENTER_CROP);
			if (currentBean.getTitle().trim().equals("")) {
				holder.placeText.setVisibility(View.GONE);
			} else {
				holder.placeText.setText(currentBean.getTitle());
			}
			holder.avatarImage.setImageResource(R.drawable.bg_home_object_default);

			// Shows the article count minus one, and nothing when that is zero. For example, "4"
			// shows "3", and "1" shows an empty string.
			int num = CommonUtils.parseIntSafe(currentBean.getArticle_num()) - 1;
			String articleNum = num == 0 ? "" : "" + (CommonUtils.parseIntSafe(currentBean.getArticle_num()) - 1);
			holder.chatCountText.setText(articleNum);
			ImageLoader.displayImage(holder.userAvatar, currentBean.getUser().getIcon());
			holder.userNameText.setText(currentBean.getUser().getName());

			if (currentBean.getAdd_time() != null) {
				// The add time is parsed as a long. A non-numeric value throws, and only null is
				// skipped.
				holder.dateText.setText(CommonUtils.formatTimeAgo(Long.parseLong(currentBean.getAdd_time())));
			}

			holder.locationText.setText(currentBean.getRead_times() + "次浏览");

			// Both branches hide the read-count views. Only the nonzero case also fills in their
			// text.
			if (currentBean.getRead_times().equals("0")) {
				holder.commentCountText.setVisibility(View.GONE);
				holder.coverImage.setVisibility(View.GONE);
			} else {
				holder.commentCountText.setVisibility(View.GONE);
				holder.coverImage.setVisibility(View.GONE);

				holder.commentCountText.setText(currentBean.getRead_times());
			}

			holder.nameText.setText(currentBean.getComuBrief().getTitle());
			// An empty description hides its view. A null description would throw.
			if (currentBean.getDes().equals("")) {
				holder.sourceText.setVisibility(View.GONE);
			} else {
				holder.sourceText.setVisibility(View.VISIBLE);
				holder.sourceText.setText(currentBean.getDes());
			}

			// The praise block needs both a positive count and at least one praiser, because
			// praisers[0] is read below. Example with count 5 and 3 praisers: the count text is
			// "5", praiseText becomes the "等…人赞过" form with 5, and the first two nicknames are
			// joined. With count 1 and one praiser, the short text stays and one nickname is
			// shown.
			if (praiseCount > 0 && praisers.length > 0) {
				holder.praiseLayout.setVisibility(View.VISIBLE);
				holder.praiseText.setText("赞过");
				holder.praiseCountText.setText("" + praiseCount); // 赞数量

				if (praiseCount > 2) {
					holder.praiseText.setText("等" + praiseCount + "人赞过"); // 等xxx人赞过
				}
				if (praiseCount > 1 && praisers.length > 1) {
					holder.namesText.setText(praisers[0].getNickname() + "、" + praisers[1].getNickname());
				} else {
					holder.namesText.setText(praisers[0].getNickname());
				}
			} else {
				// The count text is cleared so that a recycled row does not show the previous
				// row's count.
				holder.praiseLayout.setVisibility(View.GONE);
				holder.praiseCountText.setText("");
			}

			// The icon is reset to normal before the has_praise check, because a recycled row may
			// still show the pressed state.
			holder.praiseIcon.setImageResource(R.drawable.topic_praise_normal);
			if (currentBean.getHas_praise()) {
				holder.praiseIcon.setImageResource(R.drawable.topic_praise_press);
			}

			// New listeners are attached on every bind with the current position, so a recycled
			// row never keeps a listener for an old position.
			holder.praiseUsersLayout.setOnClickListener(new PraiseClickListener(this, position, holder));
			holder.praiseLayout.setOnClickListener(new PraiseUsersClickListener(this, position));

			if (images.length > 0) {
				String url1 = images[0].getImgUrl();
				String url2 = null;
				String url3 = null;

				holder.praiseCountLayout.setVisibility(View.VISIBLE);

				// One image goes into the larger image view as an itemWidth square, and the
				// thumbnail row is hidden. url1 is set to null so that the same image is not
				// loaded again into the first thumbnail.
				if (images.length == 1) {
					holder.commentLayout.setVisibility(View.VISIBLE);
					holder.tagLayout.setVisibility(View.GONE);
					LayoutParams lp = new LayoutParams(itemWidth, itemWidth);
					lp.setMargins(paddingLeft, 0, paddingRight, 0);
					holder.avatarImage.setLayoutParams(lp);

					ImageLoader.displayImage(holder.avatarImage, url1);
					url1 = null;
				} else {
					holder.commentLayout.setVisibility(View.GONE);
					holder.tagLayout.setVisibility(View.VISIBLE);
					// Every thumbnail gets the same itemWidth square, with an imageGap left
					// margin.
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(itemWidth, itemWidth);
					lp.setMargins(imageGap, 0, 0, 0);

					// With exactly two images the third slot is made INVISIBLE, not GONE, so it
					// still takes up its space. With three or more, only the first three are
					// shown.
					if (images.length == 2) {
						holder.shareIcon.setLayoutParams(lp);
						holder.commentIcon.setLayoutParams(lp);

						url2 = images[1].getImgUrl();
						holder.moreIcon.setVisibility(View.INVISIBLE);
					} else {
						holder.shareIcon.setLayoutParams(lp);
						holder.commentIcon.setLayoutParams(lp);
						holder.moreIcon.setLayoutParams(lp);
						holder.moreIcon.setVisibility(View.VISIBLE);

						url2 = images[1].getImgUrl();
						url3 = images[2].getImgUrl();
					}
				}

				// All three thumbnails are reset to the placeholder before loading, so slots left
				// without a URL do not show a recycled row's images.
				holder.shareIcon.setImageResource(R.drawable.bg_home_photo_default);
				holder.commentIcon.setImageResource(R.drawable.bg_home_photo_default);
				holder.moreIcon.setImageResource(R.drawable.bg_home_photo_default);
				if (url1 != null)
					ImageLoader.displayImage(holder.shareIcon, url1);
				if (url2 != null)
					ImageLoader.displayImage(holder.commentIcon, url2);
				if (url3 != null)
					ImageLoader.displayImage(holder.moreIcon, url3);

			} else {
				// With no images at all, this layout is hidden.
				holder.praiseCountLayout.setVisibility(View.GONE);
			}
		}
	}

}
