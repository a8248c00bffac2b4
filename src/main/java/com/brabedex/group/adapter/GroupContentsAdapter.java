/*
 * Shows a list of HomeTopBean items, drawing each row with a layout chosen from the item's object
 * type and reusing inflated rows through holders stored as view tags. getView maps the position to
 * a view type and either inflates the row and builds its holder or takes the holder from the
 * recycled view. It then copies the item's images, praisers and praise count into shared fields,
 * which bindSubjectItem reads while filling subject rows. The adapter registers itself on the
 * EventBus when built; when told a comment count changed, it updates the matching item in place
 * and refreshes the list. Praise taps in subject rows go to PraiseClickListener, which writes the
 * adapter's praise click state fields.
 */
package com.brabedex.group.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.brabedex.adapter.BaseListAdapter;
import com.brabedex.beans.ActionMsgBean;
import com.brabedex.beans.GroupBriefBean;
import com.brabedex.beans.HomeTopBean;
import com.brabedex.beans.ImageBean;
import com.brabedex.beans.personalCenter.PersonalCardInfo;
import com.brabedex.data.event.DataListener;
import com.brabedex.data.event.EventBus;
import com.brabedex.util.CommonUtils;
import com.brabedex.util.ImageLoader;
import com.brabedex.util.ScreenUtil;
import com.brabedex.view.custom.RoundImageView;
import com.brabedex.xingfan.lib.ActionBarActivity;
import com.brabedex.xingfan.lib.R;

import java.util.ArrayList;
import java.util.List;

public class GroupContentsAdapter extends BaseListAdapter implements DataListener {
	// ------------------------------------------- object type and view type
	private final int typeArticle = 1;
	private final int typeCircle = 2;
	private final int typeVideo = 3;
	private final int typeVoice = 4;
	private final int typeSubject = 5;
	private final int typeWord = 6;
	private final int typeCommunity = 7;
	private final int typeBlank = 8;
	private final int typeDefault = 9;

	// ------------------------------------------- current Data
	private HomeTopBean currentTopic;
	/**
	 * getView overwrites these per-row fields, from currentTopic down, just before binding each
	 * row, so they describe only the row being bound at that moment; bindSubjectItem reads them
	 * instead of taking them as parameters.
	 */
	private GroupBriefBean groupBrief;
	private ImageBean[] images;
	private PersonalCardInfo[] praisers;
	/**
	 * Parsed with CommonUtils.parseIntSafe from the item's praise times string.
	 */
	private int praiseTimes;

	/**
	 * Horizontal margins in pixels, read from dimension resources and applied to cover images and
	 * the video play area.
	 */
	private int spaceLeft;
	private int spaceRight;
	/**
	 * getView returns this instead of the row view only for a negative position.
	 */
	private View emptyView;

	// ------------------------------------------- image cache
	protected com.nostra13.universalimageloader.core.ImageLoader imageLoader = null;
	private com.nostra13.universalimageloader.core.ImageLoaderConfiguration loaderConfig;
	/**
	 * Both option sets cache in memory and on disk, decode as RGB_565 and show one placeholder
	 * drawable while loading, for an empty URI and on failure.
	 */
	private DisplayImageOptions photoOptions;
	private DisplayImageOptions objectOptions;
	/**
	 * Activity used for inflation, resources, screen width and the plain views of blank rows.
	 */
	ActionBarActivity context;
	private LayoutInflater inflater2;

	// ------------------------------------------- constructor
	@SuppressWarnings("rawtypes")
	public GroupContentsAdapter(ActionBarActivity context, List contents) {
		this.context = context;
		inflater2 = LayoutInflater.from(context);

		// The image loader is configured once per adapter. Drawing also goes through ImageLoader,
		// so these options only matter for loads made through imageLoader.
		imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
		// threadPoolSize(4) lets four loads run at once, and denyCacheImageMultipleSizesInMemory
		// keeps one decoded size per image URI in the memory cache; getInstance returns a
		// process-wide loader, so init acts on that shared instance.
		loaderConfig = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(context).threadPoolSize(4).denyCacheImageMultipleSizesInMemory().build();
		imageLoader.init(loaderConfig);
		photoOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.bg_home_photo_default)
				.showImageForEmptyUri(R.drawable.bg_home_photo_default)
				.showImageOnFail(R.drawable.bg_home_photo_default).cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		objectOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.bg_home_object_default)
				.showImageForEmptyUri(R.drawable.bg_home_object_default)
				.showImageOnFail(R.drawable.bg_home_object_default).cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		new ArrayList<HomeTopBean>();
		// The thumbnail sizes are static, so the first adapter computes them and later ones reuse
		// them; zero means not yet computed. Example: if dpToPx gives 18 and 24 pixels on a 1080
		// px wide screen, each side is (1080 - 54 - 48) / 3 = 326 px.
		if (imageSide == 0) {
			imageMargin = ScreenUtil.dpToPx(6.0F);
			imageSpacing = ScreenUtil.dpToPx(8.0F);
			// three square thumbnails share one row of the screen width
			imageSide = (ScreenUtil.screenWidth-imageMargin*3-imageSpacing*2)/3;
		}
		// The float dimension is truncated to whole pixels by the cast.
		spaceLeft = (int) context.getResources().getDimension(
				R.dimen.home_space_left);
		spaceRight = (int) context.getResources().getDimension(
				R.dimen.home_space_right);

		// ------------------------------------------- event bus
		EventBus.getInstance().register(this);
	}

	/**
	 * Shared by every instance and set only in the constructor's first run.
	 */
	static int imageMargin;
	static int imageSpacing;
	static int imageSide;

	/** Set while the pinned posts' header stands between the group's header and the rows */
	private boolean extraHeader;

	/**
	 * Only stores and reports the flag; the adapter's own binding does not consult it.
	 */
	public boolean hasExtraHeader() {
		return extraHeader;
	}

	public void setExtraHeader(boolean extraHeader) {
		this.extraHeader = extraHeader;
	}

	// ------------------------------------------- handler item
	private void bindSubjectItem(TopicItemHolder holder, int contentType, int pos) {

		// Rows are reused, so every call starts from a known state (subtitle shown, bottom content
		// hidden) and each branch turns on only what it needs.
		holder.subtitleText.setVisibility(View.VISIBLE);
		holder.contentLayout.setVisibility(View.GONE);

		switch (contentType) {
			// Topic types 16 and 17 get the full layout: author line, read count, description,
			// praise bar and a photo area of up to three images.
			case 16 :
			case 17 : {
				holder.contentLayout.setVisibility(View.VISIBLE);
				holder.titleText.setVisibility(View.INVISIBLE);
				holder.subtitleText.setVisibility(View.VISIBLE);

				holder.coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

				// getTitle must not return null here; a title of only spaces hides the subtitle.
				if (currentTopic.getTitle().trim().equals(""))
					holder.subtitleText.setVisibility(View.GONE);
				else
					holder.subtitleText.setText(currentTopic.getTitle());
				holder.coverImage.setImageResource(R.drawable.bg_home_object_default);

				// Shows the article count minus one: "5" gives "4", and "1" gives 0, which is
				// shown as an empty string.
				int size = CommonUtils.parseIntSafe(currentTopic.getArticle_num()) - 1;

				String articleCount = size == 0 ? "" : (size + "");
				holder.sourceText.setText(articleCount);
				ImageLoader.displayImage(holder.authorAvatar, currentTopic.getUser().getIcon());
				holder.authorNameText.setText(currentTopic.getUser().getName());
				// A null add time leaves the text view unchanged; a non-numeric one makes
				// parseLong throw NumberFormatException.
				if (null != currentTopic.getAdd_time()) {
					holder.authorInfoText.setText(CommonUtils.formatTimeAgo(Long
							.parseLong(currentTopic.getAdd_time())));
				}
				// The read count with a fixed suffix appended.
				holder.authorTimeText.setText(currentTopic.getRead_times()
						+ "次浏览");
				// Either branch leaves the chat count and its icon hidden; only the non-zero
				// branch also stores the read count in the text.
				if (currentTopic.getRead_times().equals("0")) {
					holder.chatCountText.setVisibility(View.GONE);
					holder.chatIcon.setVisibility(View.GONE);
				} else {
					holder.chatCountText.setVisibility(View.GONE);
					holder.chatCountText.setText(currentTopic.getRead_times());
					holder.chatIcon.setVisibility(View.GONE);
				}

				holder.commentText.setText(currentTopic.getUser().getName());
				if (currentTopic.getDes().equals("")) {
					holder.timeText.setVisibility(View.GONE);
				} else {
					holder.timeText.setVisibility(View.VISIBLE);
					holder.timeText.setText(currentTopic.getDes());
				}
				// update praise counts
				if (praiseTimes > 0 && praisers.length > 0) {
					holder.praiseBar.setVisibility(View.VISIBLE);

					holder.praiseStateText.setText("赞过");
					holder.praiseCountText.setText(praiseTimes + "");
					if (praiseTimes > 2) {
						holder.praiseStateText.setText("等" + praiseTimes
								+ "人赞过");
					}
					// Both checks are needed so praisers[1] exists before it is read.
					if (praiseTimes > 1 && praisers.length > 1) {
						holder.praiseNamesText
								.setText(praisers[0].getNickname() + "、"
										+ praisers[1].getNickname());
					} else {
						holder.praiseNamesText.setText(praisers[0]
								.getNickname());
					}
				} else {
					// Clears the count so a reused row doesn't keep another item's number.
					holder.praiseBar.setVisibility(View.GONE);
					holder.praiseCountText.setText("");
				}

				// ------------------------------------------- praise button icon
				holder.praiseButtonIcon
						.setImageResource(R.drawable.topic_praise_normal);
				// The icon is reset to normal just above and switched to pressed only here, so a
				// reused row never keeps the previous item's state.
				if (currentTopic.getHas_praise()) {
					holder.praiseButtonIcon
							.setImageResource(R.drawable.topic_praise_press);
				}

				// ------------------------------------------- set listener
				holder.authorLayout
						.setOnClickListener(new PraiseClickListener(this, pos,
								holder));
				// Each bind replaces both listeners with new ones holding this row's position, so
				// a recycled view acts on the item it now shows; the authorLayout listener toggles
				// the praise.
				holder.praiseBar
						.setOnClickListener(new PraiseUsersClickListener(this,
								pos));

				//--------------------------------------load image
				if (images.length > 0) {
					holder.leftLayout.setVisibility(View.VISIBLE);
					String imgUrl1 = images[0].getImgUrl();
					String imgUrl2 = null;
					String imgUrl3 = null;

					if(images.length==1){
						holder.rightLayout.setVisibility(View.VISIBLE);
						holder.praiseLayout.setVisibility(View.GONE);
						RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imageSide,imageSide);
						params.setMargins(spaceLeft, 0, spaceRight, 0);
						holder.coverImage.setLayoutParams(params);

						ImageLoader.displayImage(holder.coverImage, imgUrl1);
						// Cleared so the strip step below doesn't load the same image into the
						// hidden left thumbnail.
						imgUrl1 = null;
					}else{
						holder.rightLayout.setVisibility(View.GONE);
						holder.praiseLayout.setVisibility(View.VISIBLE);
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageSide,imageSide);
						// One params object is shared by every thumbnail: an imageSide square with
						// imageMargin on its left.
						params.setMargins(imageMargin, 0, 0, 0);
						if(images.length==2){
							holder.praiseIconLeft.setLayoutParams(params);
							holder.praiseIconMiddle.setLayoutParams(params);
							imgUrl2 = images[1].getImgUrl();
							holder.praiseIconRight.setVisibility(View.GONE);
						}else{
							imgUrl2 = images[1].getImgUrl();
							imgUrl3 = images[2].getImgUrl();
							holder.praiseIconLeft.setLayoutParams(params);
							holder.praiseIconMiddle.setLayoutParams(params);
							holder.praiseIconRight.setLayoutParams(params);
							holder.praiseIconRight.setVisibility(View.VISIBLE);
						}
					}

					// Thumbnails are reset to the placeholder before loading, so a reused row
					// shows the default image until the new one arrives.
					holder.praiseIconLeft.setImageResource(R.drawable.bg_home_photo_default);
					holder.praiseIconMiddle.setImageResource(R.drawable.bg_home_photo_default);
					holder.praiseIconRight.setImageResource(R.drawable.bg_home_photo_default);
					if(imgUrl1!=null)
						ImageLoader.displayImage(holder.praiseIconLeft, imgUrl1);
					if(imgUrl2!=null)
						ImageLoader.displayImage(holder.praiseIconMiddle, imgUrl2);
					if(imgUrl3!=null)
						ImageLoader.displayImage(holder.praiseIconRight, imgUrl3);
				} else {
					// With no images the whole photo area is hidden.
					holder.leftLayout.setVisibility(View.GONE);
				}
			}

				break;
			default :
				// Every other topic type: full-width cover whose height is half the screen width,
				// e.g. 540 px on a 1080 px screen.
				RelativeLayout.LayoutParams paramsDefault = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ScreenUtil.screenWidth / 2);
				paramsDefault.setMargins(spaceLeft, 0, spaceRight, 0);
				holder.coverImage.setLayoutParams(paramsDefault);

				holder.rightLayout.setVisibility(View.VISIBLE);
				holder.leftLayout.setVisibility(View.VISIBLE);

				holder.praiseLayout.setVisibility(View.GONE);
				String type = currentTopic.getObject_type();
				// For object type "5" the title gets one of two bracketed prefixes, chosen by
				// whether the topic type is "3", and the bottom content stays hidden.
				if (type.equals("5")) {
					holder.titleText.setVisibility(View.INVISIBLE);
					holder.subtitleText.setVisibility(View.VISIBLE);
					holder.contentLayout.setVisibility(View.GONE);
					holder.coverImage
							.setScaleType(ImageView.ScaleType.CENTER_CROP);
					if ("3".equals(currentTopic.getTopic_type())) {
						holder.subtitleText.setText("【视频集】"
								+ currentTopic.getTitle());
					} else {
						holder.subtitleText.setText("【专题】"
								+ currentTopic.getTitle());
					}
				} else {
					holder.contentLayout.setVisibility(View.VISIBLE);
					holder.subtitleText.setVisibility(View.VISIBLE);
					// getActionMsg must be non-null; the comment count is shown with a fixed
					// suffix.
					holder.sourceText.setText(currentTopic.getActionMsg().getComment_times()
							+ "评论 ");

					holder.commentText.setText(currentTopic.getUser().getName());

					// Uses Integer.parseInt, so an image count that isn't a number throws
					// NumberFormatException here.
					if (Integer.parseInt(currentTopic.getImgNum()) == 1) {
						holder.titleText.setVisibility(View.INVISIBLE);
						holder.coverImage
								.setScaleType(ImageView.ScaleType.CENTER_CROP);
						holder.subtitleText.setText(currentTopic.getTitle());

						// The cover is sized to the first image's stated width and height in
						// pixels, with parseIntSafe handling values that aren't numbers.
						RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
								CommonUtils.parseIntSafe(images[0].getWidth()),
								CommonUtils.parseIntSafe(images[0].getHeight()));

						params.setMargins(spaceLeft, 0, spaceRight, 0);
						holder.coverImage.setLayoutParams(params);

						holder.coverImage
								.setImageResource(R.drawable.bg_home_object_default);
						if (images.length > 0) {
							String imgUrl = null;
							imgUrl = images[0].getImgUrl();
							ImageLoader.displayImage(holder.coverImage, imgUrl);
						}
					} else {
						// Several images: the title shows a prefixed label, the count line shows
						// how many images there are, and only the first image is loaded as the
						// cover.
						holder.titleText.setVisibility(View.VISIBLE);
						holder.subtitleText.setText("【图集】"
								+ currentTopic.getTitle());
						holder.titleText.setText("图集  "
								+ currentTopic.getImgNum() + "张");
						holder.coverImage
								.setScaleType(ImageView.ScaleType.CENTER_CROP);
						holder.coverImage
								.setImageResource(R.drawable.bg_home_object_default);

						if (images.length > 0) {
							String imgUrl = null;
							imgUrl = images[0].getImgUrl();
							// Loads with the cover's target size, full screen width by half of it.
							ImageLoader.displayImage(holder.coverImage, imgUrl,
									ScreenUtil.screenWidth,ScreenUtil.screenWidth/2);
						}

					}

				}
				// Runs after both branches have set the subtitle, so a blank title hides it in
				// every default row.
				if (currentTopic.getTitle().trim().equals(""))
					holder.subtitleText.setVisibility(View.GONE);
				break;
		}
	}

	/**
	 * Finds the item whose id equals the event's, copies the changed count into it and refreshes
	 * the list. For object type 5 with topic type 16 or 17 the count is stored in article_num,
	 * which bindSubjectItem shows minus one; otherwise it goes into the action message's
	 * comment_times. A null or non-HomeTopBean event is ignored.
	 */
	@Override
	public void onCommentCountChanged(Object object) {
		try {
			if (null == object || !(object instanceof HomeTopBean))
				return;
			HomeTopBean topResult = (HomeTopBean) object;
			// Entries that are null or not HomeTopBean are skipped; the first id match ends the
			// search.
			for (Object obj : getItems()) {
				if (null != obj && (obj instanceof HomeTopBean)) {
					HomeTopBean top = (HomeTopBean) obj;
					if (top.getId().equals(topResult.getId())) {
						int objectType = CommonUtils.parseIntSafe(top
								.getObject_type());
						int topicType = CommonUtils.parseIntSafe(top
								.getTopic_type());
						if (objectType == 5
								&& (topicType == 16 || topicType == 17)) {
							top.setArticle_num(topResult.getArticle_num());
							notifyDataSetChanged();
						} else {
							top.getActionMsg().setComment_times(
									topResult.getActionMsg().getComment_times());
							notifyDataSetChanged();
						}
						return;
					}
				}
			}
		} catch (Exception e) {
			// Any exception, such as a null id or action message, is printed and swallowed,
			// leaving the items unchanged from that point.
			e.printStackTrace();
		}
	}

	/**
	 * Nine types, one per type constant, so the list can hand getView a recycled view of the same
	 * type, whose tag holds the matching holder class.
	 */
	@Override
	public int getViewTypeCount() {
		return 9;
	}

	// ---------------------------------------- convert view & view holder
	@Override
	public int getItemViewType(int position) {
		// Maps the object type string: "1" article, "2" and "5" subject, "3" video, "4" voice, "6"
		// word, "7" community, "8" blank, anything else article. Items must be HomeTopBean with a
		// non-null object type, or the cast or equals throws.
		HomeTopBean topResult = (HomeTopBean) getItems().get(position);
		return topResult.getObject_type().equals("1") ? typeArticle : topResult
				.getObject_type().equals("2") ? typeSubject : topResult
				.getObject_type().equals("3") ? typeVideo : topResult
				.getObject_type().equals("4") ? typeVoice : topResult
				.getObject_type().equals("5") ? typeSubject : topResult
				.getObject_type().equals("6") ? typeWord : topResult
				.getObject_type().equals("7") ? typeCommunity : topResult
				.getObject_type().equals("8") ? typeBlank : typeArticle;
	}

	// ------------------------------------------- get view
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Works in three steps: pick the view type, then either inflate a row and build its holder
		// or recover the holder from the recycled view's tag, then load this item into the shared
		// fields and bind it.
		int p = position;
		int type = getItemViewType(position);
		// ------------------------------------------- object view
		VideoViewHolder vHolder = null;
		ArticleViewHolder aHolder = null;
		WordViewHolder wHolder = null;
		TopicItemHolder tHolder = null;
		CircleViewHolder cHolder = null;
		CommunityViewHolder coHolder = null;
		VoiceViewHolder voHolder = null;

		// A new row caches its child views in a holder stored as the tag, so later reuse of the
		// row skips findViewById.
		if (null == convertView) {
			switch (type) {
				case typeSubject :
					convertView = inflater2.inflate(
							R.layout.group_contents_item_subject, parent, false);
					tHolder = new TopicItemHolder();
					tHolder.titleText = (TextView) convertView
							.findViewById(R.id.group_contents_item_subject_title);
					tHolder.subtitleText = (TextView) convertView
							.findViewById(R.id.group_contents_item_subject_des);
					tHolder.timeText = (TextView) convertView
							.findViewById(R.id.group_contents_item_no_img_des);
					tHolder.coverImage = (ImageView) convertView
							.findViewById(R.id.group_contents_item_subject_log);
					tHolder.contentLayout = (RelativeLayout) convertView
							.findViewById(R.id.group_contents_item_subject_bottom_layout);

					tHolder.commentText = (TextView) convertView
							.findViewById(R.id.group_contents_item_subject_circle_source);
					tHolder.sourceText = (TextView) convertView
							.findViewById(R.id.group_contents_item_subject_circle_chatcount);
					tHolder.chatCountText = (TextView) convertView
							.findViewById(R.id.group_contents_item_subject_read_times);
					tHolder.chatIcon = (ImageView) convertView
							.findViewById(R.id.group_contents_item_subject_read_time_icon);

					tHolder.praiseNamesText = (TextView) convertView
							.findViewById(R.id.group_contents_item_praise_member);
					tHolder.praiseStateText = (TextView) convertView
							.findViewById(R.id.group_contents_item_praise_sum);
					tHolder.praiseCountText = (TextView) convertView
							.findViewById(R.id.group_contents_item_praise_counts);
					tHolder.praiseButtonIcon = (ImageView) convertView
							.findViewById(R.id.group_contents_item_praise_icon);
					tHolder.authorLayout = (LinearLayout) convertView
							.findViewById(R.id.group_contents_item_praise_layout);
					tHolder.praiseBar = (RelativeLayout) convertView
							.findViewById(R.id.group_contents_layout_show_praisemember);
					// Only the inflation-time layout; bindSubjectItem replaces the cover's params
					// on every bind.
					RelativeLayout.LayoutParams parm = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
					parm.setMargins(spaceLeft, 0, spaceRight, 0);
					tHolder.coverImage.setLayoutParams(parm);

					tHolder.leftLayout = (RelativeLayout) convertView
							.findViewById(R.id.group_contents_subject_photo_top_rootlayout);
					tHolder.rightLayout = (RelativeLayout) convertView
							.findViewById(R.id.group_contents_subject_photo_top_layout);
					tHolder.praiseLayout = (LinearLayout) convertView
							.findViewById(R.id.group_contents_item_subject_image_group1);
					// The strip is fixed at imageSide high so the square thumbnails fit in one
					// row.
					RelativeLayout.LayoutParams parm2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,imageSide);
					tHolder.praiseLayout.setLayoutParams(parm2);
					tHolder.praiseIconLeft = (ImageView) convertView
							.findViewById(R.id.group_contents_item_subject_imgge1);
					tHolder.praiseIconMiddle = (ImageView) convertView
							.findViewById(R.id.group_contents_item_subject_imgge2);
					tHolder.praiseIconRight = (ImageView) convertView
							.findViewById(R.id.group_contents_item_subject_imgge3);

					tHolder.authorAvatar = (RoundImageView) convertView
							.findViewById(R.id.group_contents_item_subject_authorimg);
					tHolder.authorNameText = (TextView) convertView
							.findViewById(R.id.group_contents_item_subject_username);
					tHolder.authorInfoText = (TextView) convertView
							.findViewById(R.id.group_contents_item_subject_time);
					tHolder.authorTimeText = (TextView) convertView
							.findViewById(R.id.group_contents_item_subject_readtimes);

					convertView.setTag(tHolder);
					voHolder = null;
					wHolder = null;
					cHolder = null;
					vHolder = null;
					aHolder = null;
					coHolder = null;

					break;
				case typeVoice :
					convertView = inflater2.inflate(R.layout.home_item_voice,
							parent, false);
					voHolder = new VoiceViewHolder();
					voHolder.classText = (TextView) convertView
							.findViewById(R.id.home_item_voice_class);
					voHolder.nameText = (TextView) convertView
							.findViewById(R.id.home_item_voice_name);
					voHolder.titleText = (TextView) convertView
							.findViewById(R.id.home_item_voice_title);
					convertView.setTag(voHolder);
					wHolder = null;
					cHolder = null;
					vHolder = null;
					aHolder = null;
					coHolder = null;
					tHolder = null;
					break;
				case typeCircle :
					convertView = inflater2.inflate(R.layout.home_item_citcle,
							parent, false);
					cHolder = new CircleViewHolder();
					convertView.setTag(cHolder);
					wHolder = null;
					vHolder = null;
					aHolder = null;
					coHolder = null;
					tHolder = null;
					voHolder = null;
					break;
				case typeCommunity :
					convertView = inflater2.inflate(
							R.layout.home_item_community, parent, false);
					coHolder = new CommunityViewHolder();
					coHolder.classText = (TextView) convertView
							.findViewById(R.id.home_item_community_circle_class);
					coHolder.nameText = (TextView) convertView
							.findViewById(R.id.home_item_community_circle_name);
					coHolder.desText = (TextView) convertView
							.findViewById(R.id.home_item_community_circle_des);
					coHolder.logoImage = (RoundImageView) convertView
							.findViewById(R.id.home_item_community_log);
					// Looks up the same id as classText, so both fields refer to one view.
					coHolder.memberCountText = (TextView) convertView
							.findViewById(R.id.home_item_community_circle_class);
					convertView.setTag(coHolder);
					wHolder = null;
					cHolder = null;
					vHolder = null;
					aHolder = null;
					tHolder = null;
					voHolder = null;
					break;
				case typeVideo :
					convertView = inflater2.inflate(
							R.layout.group_contents_item_video, parent, false);
					vHolder = new VideoViewHolder();
					vHolder.titleText = (TextView) convertView
							.findViewById(R.id.group_contents_item_video_title);
					vHolder.sourceText = (TextView) convertView
							.findViewById(R.id.group_contents_item_video_source);
					vHolder.commentCountText = (TextView) convertView
							.findViewById(R.id.group_contents_item_video_chatcount);
					vHolder.coverImage = (ImageView) convertView
							.findViewById(R.id.group_contents_item_video_log);
					vHolder.playImage = (ImageView) convertView
							.findViewById(R.id.group_contents_item_video_play);
					vHolder.uploadingProgress = (ProgressBar) convertView
							.findViewById(R.id.group_contents_item_video_uploading);
					vHolder.playLayout = (RelativeLayout) convertView
							.findViewById(R.id.group_contents_item_video_play_layout);
					// The video play area spans the width minus the side margins, is half the
					// screen width tall and sits below the title.
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.MATCH_PARENT, ScreenUtil
									.getScreenWidth(context) / 2);
					params.addRule(RelativeLayout.BELOW,
							R.id.group_contents_item_video_title);
					params.setMargins(spaceLeft, 0, spaceRight, 0);
					vHolder.playLayout.setLayoutParams(params);
					((ImageButton) convertView.findViewById(R.id.zoomout))
							.setVisibility(View.GONE);
					convertView.setTag(vHolder);
					wHolder = null;
					cHolder = null;
					coHolder = null;
					aHolder = null;
					tHolder = null;
					voHolder = null;
					break;
				case typeWord :
					convertView = inflater2.inflate(
							R.layout.group_contents_item_word, parent, false);
					wHolder = new WordViewHolder();
					wHolder.titleText = (TextView) convertView
							.findViewById(R.id.group_contents_item_word_des);
					wHolder.commentCountText = (TextView) convertView
							.findViewById(R.id.group_contents_item_word_circle_chatcount);
					wHolder.sourceText = (TextView) convertView
							.findViewById(R.id.group_contents_item_word_circle_source);
					convertView.setTag(wHolder);
					cHolder = null;
					vHolder = null;
					aHolder = null;
					coHolder = null;
					tHolder = null;
					voHolder = null;
					break;
				case typeArticle :
					convertView = inflater2.inflate(
							R.layout.group_contents_item_article, parent,
							false);
					aHolder = new ArticleViewHolder();
					aHolder.titleText = (TextView) convertView
							.findViewById(R.id.group_contents_item_des);
					aHolder.sourceText = (TextView) convertView
							.findViewById(R.id.group_contents_item_source);
					aHolder.commentCountText = (TextView) convertView
							.findViewById(R.id.group_contents_item_chatcount);
					aHolder.logoImage = (ImageView) convertView
							.findViewById(R.id.group_contents_item_log);
					convertView.setTag(aHolder);
					wHolder = null;
					cHolder = null;
					vHolder = null;
					coHolder = null;
					tHolder = null;
					voHolder = null;
					break;
				// Blank rows are a bare View with no tag and get no binding.
				case typeBlank :
					convertView = new View(context);
					break;
				default :
					break;
			}
		} else {
			// A reused row's type fixes which holder class its tag holds, so each case casts to
			// that class.
			switch (type) {
				case typeSubject :
					tHolder = (TopicItemHolder) convertView.getTag();
					wHolder = null;
					cHolder = null;
					vHolder = null;
					aHolder = null;
					coHolder = null;
					voHolder = null;
					break;
				case typeVideo :
					vHolder = (VideoViewHolder) convertView.getTag();
					wHolder = null;
					cHolder = null;
					coHolder = null;
					aHolder = null;
					tHolder = null;
					voHolder = null;
					break;

				case typeCircle :
					cHolder = (CircleViewHolder) convertView.getTag();
					wHolder = null;
					vHolder = null;
					aHolder = null;
					coHolder = null;
					tHolder = null;
					voHolder = null;
					break;
				case typeCommunity :
					coHolder = (CommunityViewHolder) convertView.getTag();
					wHolder = null;
					cHolder = null;
					vHolder = null;
					aHolder = null;
					tHolder = null;
					voHolder = null;
					break;
				case typeArticle :
					aHolder = (ArticleViewHolder) convertView.getTag();
					wHolder = null;
					cHolder = null;
					vHolder = null;
					coHolder = null;
					tHolder = null;
					voHolder = null;
					break;
				case typeWord :
					wHolder = (WordViewHolder) convertView.getTag();
					cHolder = null;
					vHolder = null;
					coHolder = null;
					aHolder = null;
					tHolder = null;
					voHolder = null;
					break;
				case typeBlank :
					cHolder = null;
					coHolder = null;
					wHolder = null;
					aHolder = null;
					vHolder = null;
					tHolder = null;
					voHolder = null;
					break;
				case typeVoice :
					voHolder = (VoiceViewHolder) convertView.getTag();
					wHolder = null;
					cHolder = null;
					coHolder = null;
					aHolder = null;
					tHolder = null;
					vHolder = null;
					break;
				default :
					break;
			}
		}
		// process the HomeTopBean
		currentTopic = (HomeTopBean) this.getItems().get(p);
		groupBrief = currentTopic.getComuBrief();
		images = currentTopic.getImages();
		praisers = currentTopic.getPraisers();
		praiseTimes = CommonUtils.parseIntSafe(currentTopic.getPraise_times());

		// ------------------------------------------- process data
		switch (type) {
			// Subject rows branch further on the parsed topic type.
			case typeSubject :
				int contentType = CommonUtils.parseIntSafe(currentTopic
						.getTopic_type());
				bindSubjectItem(tHolder, contentType, p);
				break;
			case typeArticle :
				// Article rows hide a blank title, show the comment count with a suffix and the
				// author name, and load the first image as the logo only when the item has images.
				ActionMsgBean am = currentTopic.getActionMsg();
				if (currentTopic.getTitle().trim().equals(""))
					aHolder.titleText.setVisibility(View.GONE);
				else {
					aHolder.titleText.setVisibility(View.VISIBLE);
					aHolder.titleText.setText(currentTopic.getTitle());
				}
				aHolder.commentCountText.setText(am.getComment_times() + "评论");// 评论
				if (images.length > 0) {
					String imgUrl;
					imgUrl = images[0].getImgUrl();
					ImageLoader.displayImage(aHolder.logoImage, imgUrl);
				}
				aHolder.sourceText.setText(currentTopic.getUser().getName());
				break;
			case typeCommunity :
				coHolder.nameText.setText(currentTopic.getName());
				coHolder.desText.setText(currentTopic.getIntroduce());
				coHolder.memberCountText.setText(currentTopic.getMember_counts() + "人");
				ImageLoader.displayImage(coHolder.logoImage, currentTopic.getIcon_url());
				break;
			case typeVideo :
				vHolder.titleText.setText(currentTopic.getTitle());
				vHolder.commentCountText.setText(currentTopic.getActionMsg()
						.getComment_times() + "评论");

				vHolder.sourceText.setText(currentTopic.getUser().getName());// 作者
				if (images.length > 0) {
					String imgUrl;
					imgUrl = images[0].getImgUrl();
					ImageLoader.displayImage(vHolder.coverImage, imgUrl);
				}
				break;
			case typeWord :
				wHolder.titleText.setText(currentTopic.getTitle());
				wHolder.commentCountText.setText(currentTopic.getActionMsg()
						.getComment_times() + "评论 ");
				wHolder.sourceText.setText(currentTopic.getUser().getName());
				break;
			// Voice rows need a non-null group brief, whose title becomes the name line.
			case typeVoice :
				voHolder.nameText.setText(groupBrief.getTitle());
				voHolder.titleText.setText(currentTopic.getTitle());
				break;
			default :
				break;
		}

		return p < 0 ? emptyView : convertView;
	}

	// ------------------------------------------- praise click state
	HomeTopBean clickedTopic;
	PersonalCardInfo[] clickedPraisers;
	ArrayList pendingPraisers;
	Animation hideAnimation;
	Animation showAnimation;

}
