/*
 * Renders the posts of a topic thread: author portrait and name, an owner badge, text, relative
 * publish time, comment count and up to six image thumbnails. getView builds a ContentViewHolder
 * once per row view, and bindView refills it from the HomeTopBean at each position, attaching
 * listeners that open the author's profile, the photo viewer and the topic detail screen. The
 * adapter registers itself with the EventBus when it is built; when a comment count change
 * arrives, it updates the matching item in place and redraws. setUserId must be called before rows
 * are bound, because bindView compares each author with that id.
 */
package com.brabedex.adapter.ugc;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabedex.adapter.BaseListAdapter;
import com.brabedex.beans.GroupInfoBean;
import com.brabedex.beans.HomeTopBean;
import com.brabedex.data.event.DataListener;
import com.brabedex.data.event.EventBus;
import com.brabedex.util.CommonUtils;
import com.brabedex.util.ImageLoader;
import com.brabedex.util.ScreenUtil;
import com.brabedex.view.custom.RoundImageView;
import com.brabedex.xingfan.lib.R;

import java.util.ArrayList;

public class UGCContentAdapter extends BaseListAdapter implements DataListener {

    private String                   userId;
    /**
     * imageSize and imageMargin are static and computed only by the first instance, so later
     * adapters reuse the first instance's values.
     */
    static int                       imageSize;
    static int                       imageMargin;
    static int                       firstIndex  = 0;
    static int                       secondIndex = 1;
    /**
     * This list is what TopicPhotoClickListener hands to the photo viewer; it is set through
     * setDataList and is separate from the rows bound through getItems().
     */
    ArrayList                        dataList    = new ArrayList();
    Activity                         activity;
    GroupInfoBean                    group;

    public UGCContentAdapter(Activity activity, GroupInfoBean group) {
        this.activity = activity;
        this.group = group;
        // For example, on a 1080 px screen where dpToPx(13) gives 39, imageSize = (1080 − 4 × 39)
        // / 3 = 308, so three thumbnails and four gaps fill the width exactly.
        if (imageSize == 0) {
            imageMargin = ScreenUtil.dpToPx(13.0F);
            imageSize = (ScreenUtil.screenWidth - imageMargin * 4) / 3;
        }
        EventBus.getInstance().register(this);
    }

    private void bindView(View convertView, int position) {
        // The whole bind sits in one try block: if a step throws, for example on a non-numeric
        // publish time, the later fields of that row keep whatever the previously bound item left
        // in the reused view.
        try {
            ContentViewHolder holder = (ContentViewHolder) convertView.getTag();
            HomeTopBean item = (HomeTopBean) getItems().get(position);
            if (item != null) {
                // 楼层
                holder.floorText.setText(item.getFloor() + "楼");

                // 配图布局
                holder.imageGroup1.setVisibility(View.GONE);
                // Both image groups are hidden first and reopened below from the image count, so a
                // recycled row does not keep the previous post's layout.
                holder.imageGroup2.setVisibility(View.GONE);

                // 作者头像
                holder.portrait.setImageResource(R.drawable.default_user_portrait);
                // The default portrait is set before the new icon is requested, so the previous
                // author's picture is cleared first.
                ImageLoader.display(holder.portrait, item.getUser().getIcon());
                // 作者姓名
                holder.authorName.setText(item.getUser().getName());

                // 标记楼主
                if (userId.equalsIgnoreCase(item.getUser().getUserId())) {
                    // The badge shows when the author id matches the owner id from setUserId,
                    // compared case-insensitively.
                    holder.ownerLabel.setVisibility(View.VISIBLE);
                } else {
                    holder.ownerLabel.setVisibility(View.GONE);
                }
                // 帖子内容
                if (TextUtils.isEmpty(item.getDes())) {
                    holder.contentText.setVisibility(View.GONE);
                } else {
                    holder.contentText.setVisibility(View.VISIBLE);
                    holder.contentText.setText(item.getDes());
                }
                // 发表时间
                holder.publishTime.setText(CommonUtils.formatTimeAgo(Long.parseLong(item
                        .getPublish_time())));
                // 评论数量
                String commentCount = "";
                // A count of 0 shows an empty label rather than "0".
                if (CommonUtils.parseIntSafe(item.getActionMsg().getComment_times()) == 0) {
                    commentCount = "";
                } else {
                    commentCount = CommonUtils.parseIntSafe(item.getActionMsg().getComment_times())
                            + "";
                }
                holder.commentCount.setText(commentCount);

                // Fresh listeners are attached on every bind, so a reused row opens the current
                // author's page.
                String authorId = item.getUser().getUserId();
                // 作者头像点击检测
                View.OnClickListener clickListener = new PersonalPageClickListener(this, authorId,
                        holder);
                holder.portrait.setOnClickListener(clickListener);

                // 作者姓名点击检测
                clickListener = new AuthorPageClickListener(this, authorId, holder);
                holder.authorName.setOnClickListener(clickListener);

                int imgLength = item.getImages().length;
                // Each slot is reset to a placeholder, made invisible and sized to the square
                // thumbnail; slots 1, 2, 4 and 5 also get a left margin, while slots 0 and 3 start
                // their rows flush.
                for (int i = 0; i < holder.images.length; i++) {
                    holder.images[i].setImageResource(R.drawable.bg_home_photo_default);
                    holder.images[i].setVisibility(View.INVISIBLE);
                    holder.images[i].getLayoutParams().width = imageSize;
                    holder.images[i].getLayoutParams().height = imageSize;
                    if (i != 0 && i != 3) {
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.images[i]
                                .getLayoutParams();
                        params.setMargins(imageMargin, 0, 0, 0);
                    }
                    // imgIdx is a 1-based string and becomes the 0-based page index for the photo
                    // viewer.
                    if (i < imgLength && item.getImages()[i].getImgIdx() != null) {
                        int imgIdx = Integer.valueOf(item.getImages()[i].getImgIdx()) - 1;
                        // 相册点击检测
                        holder.images[i].setOnClickListener(new TopicPhotoClickListener(this, imgIdx));
                    }
                }
                // 附件数量检测
                int imgNum = Math.min(CommonUtils.parseIntSafe(item.getImgNum()), imgLength);
                // imgNum is the declared count capped by the array length, so a declared "5" with
                // 4 images gives 4; group 1 shows for 1 or more and group 2 for 4 or more.
                if (imgNum > 0) {
                    holder.imageGroup1.setVisibility(View.VISIBLE);
                }
                if (imgNum > 3) {
                    holder.imageGroup2.setVisibility(View.VISIBLE);
                }
                // A lone image gets its natural size and no weight in slot 0, and slots 1 and 2
                // are set to GONE so they take no space; the reset loop above restores the square
                // size and INVISIBLE state on the next bind.
                if (imgNum == 1) {
                    holder.images[0].setVisibility(View.VISIBLE);
                    holder.images[0].getLayoutParams().width = LinearLayout.LayoutParams.WRAP_CONTENT;
                    holder.images[0].getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.images[0]
                            .getLayoutParams();
                    params.weight = 0;
                    ImageLoader.display(holder.images[0], item.getImages()[0].getImgUrl());
                    holder.images[1].setVisibility(View.GONE);
                    holder.images[2].setVisibility(View.GONE);
                } else {
                    // The loop bound comes from imgNum, capped by the slot count.
                    for (int i = 0; i < imgNum && i < holder.images.length; i++) {
                        holder.images[i].setVisibility(View.VISIBLE);
                        ImageLoader.display(holder.images[i], item.getImages()[i].getImgUrl());

                    }
                }

                // Tapping the text area opens the topic detail screen for this item.
                holder.contentGroup.setOnClickListener(new TopicDetailClickListener(this, item));

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Owner id of the thread; it must be non-null before any row binds, since bindView calls
     * equalsIgnoreCase on it.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Replaces only the list handed to the photo viewer; the rows shown still come from
     * getItems().
     */
    public void setDataList(ArrayList dataList) {
        this.dataList = dataList;
    }

    @Override
    public void onCommentCountChanged(Object data) {
        try {
            // Payloads that are not a HomeTopBean are ignored.
            if (data == null || !(data instanceof HomeTopBean))
                return;
            HomeTopBean item = (HomeTopBean) data;
            for (Object object : getItems()) {
                if (object == null || !(object instanceof HomeTopBean)) {
                    continue;
                }
                HomeTopBean adapterItem = (HomeTopBean) object;
                if (adapterItem.getId().equals(item.getId())) {
                    int objectType = CommonUtils.parseIntSafe(adapterItem.getObject_type());
                    int topicType = CommonUtils.parseIntSafe(adapterItem.getTopic_type());

                    // For object type 5 with topic type 16 or 17 the article count is copied; for
                    // every other item the comment count is copied.
                    if (objectType == 5 && (topicType == 16 || topicType == 17)) {
                        adapterItem.setArticle_num(item.getArticle_num());
                    } else {
                        adapterItem.getActionMsg().setComment_times(
                                item.getActionMsg().getComment_times());
                    }

                    // The redraw happens before break, so only the first item with a matching id
                    // is updated.
                    notifyDataSetChanged();
                    break;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {

            convertView = getInflater().inflate(R.layout.ugc_adapter_content, null);
            convertView.setClickable(true);
            ContentViewHolder holder = new ContentViewHolder(this);
            holder.portrait = (RoundImageView) convertView
                    .findViewById(R.id.ugc_content_user_portrait);
            holder.authorName = (TextView) convertView.findViewById(R.id.ugc_author_name);
            holder.publishTime = (TextView) convertView.findViewById(R.id.ugc_publish_time);

            holder.contentText = (TextView) convertView.findViewById(R.id.ugc_content_text);
            holder.commentCount = (TextView) convertView.findViewById(R.id.ugc_content_comment);
            holder.contentGroup = convertView.findViewById(R.id.ugc_content_content_group);
            holder.floorText = (TextView) convertView.findViewById(R.id.ugc_publish_floor);
            holder.ownerLabel = (TextView) convertView.findViewById(R.id.ugc_author_name_is_owner);
            holder.imageGroup1 = convertView.findViewById(R.id.ugc_topic_image_group1);
            holder.imageGroup2 = convertView.findViewById(R.id.ugc_topic_image_group2);
            // The six ids map in order to images[0] through images[5]; bindView relies on this
            // order for the row starts and the split between the two groups.
            holder.images[0] = (ImageView) convertView.findViewById(R.id.ugc_content_imgge1);
            holder.images[1] = (ImageView) convertView.findViewById(R.id.ugc_content_imgge2);
            holder.images[2] = (ImageView) convertView.findViewById(R.id.ugc_content_imgge3);
            holder.images[3] = (ImageView) convertView.findViewById(R.id.ugc_content_imgge4);
            holder.images[4] = (ImageView) convertView.findViewById(R.id.ugc_content_imgge5);
            holder.images[5] = (ImageView) convertView.findViewById(R.id.ugc_content_imgge6);
            convertView.setTag(holder);
        }

        bindView(convertView, position);
        return convertView;
    }

}
