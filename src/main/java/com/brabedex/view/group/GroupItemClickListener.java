/*
 * Opens a detail screen for a tapped row of GroupContentsListView, picking the target from the
 * item's object type and, for some types, from its topic type or image count. The row position
 * becomes an index into the adapter's items after the leading rows are skipped. Most targets are
 * loaded by a class name built from an AppConfig prefix, so a missing class only prints a stack
 * trace and opens nothing. listView.lastClickedPosition is shared with the list and is read so
 * that the same video row is not reopened twice in a row.
 */
package com.brabedex.view.group;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brabedex.beans.GroupInfoBean;
import com.brabedex.beans.HomeTopBean;
import com.brabedex.util.AppConfig;
import com.brabedex.util.CommonUtils;
import com.brabedex.util.LogUtil;
import com.brabedex.xingfan.lib.activity.TopicActivity;

class GroupItemClickListener implements AdapterView.OnItemClickListener {
    final GroupContentsListView listView;

    GroupItemClickListener(GroupContentsListView listView) {
        this.listView = listView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Positions below 2 are ignored, and so is every tap while the adapter has no item list.
        if (listView.adapter.getItems() != null && position >= 2) {

            HomeTopBean topBean = null;
            // One more leading row comes before the items when hasExtraHeader is true. For
            // example, position 5 maps to item 3, or to item 2 with the extra header.
            if (listView.adapter.hasExtraHeader()) {
                topBean = (HomeTopBean) listView.adapter.getItems().get(position - 3);
            } else {
                topBean = (HomeTopBean) listView.adapter.getItems().get(position - 2);
            }
            if (topBean == null) {
                // Returning here skips the lastClickedPosition update at the end.
                return;
            }
            int objectType = CommonUtils.parseIntSafe(topBean.getObject_type());
            // Types 2 and 9 share a branch. An item whose imgNum is exactly "1" opens
            // GroupSingleActivity with the whole bean; otherwise type 9 opens the reader and type
            // 2 opens the image pager.
            if (objectType == 2 || objectType == 9) {
                if (topBean.getImgNum() != null && topBean.getImgNum().equals("1")) {
                    try {
                        Intent itnent_topic = new Intent(listView.getContext(), Class.forName(AppConfig.mainActivity + "GroupSingleActivity"));
                        itnent_topic.putExtra("data", topBean);
                        listView.getContext().startActivity(itnent_topic);
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                } else {

                    if (objectType == 9) {
                        try {
                            Intent intent_share = new Intent(listView.getContext(), Class.forName(AppConfig.mainActivity + "ReaderActivity"));
                            intent_share.putExtra("article_id", topBean.getId());
                            // thumb_image is the first image's URL, or null when the item has no
                            // images; the extra is put in either case.
                            intent_share.putExtra("thumb_image", topBean.getImages() != null && topBean.getImages().length > 0 ? topBean.getImages()[0].getImgUrl() : null);
                            listView.getContext().startActivity(intent_share);
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            Intent itnent_topic = new Intent(listView.getContext(), Class.forName(AppConfig.mainActivity + "ImagePagerActivity"));
                            itnent_topic.putExtra("data", topBean);
                            // Besides the bean, the pager receives the fixed falg value 1 and the
                            // article id.
                            itnent_topic.putExtra("falg", 1);
                            itnent_topic.putExtra("article_id", topBean.getId());
                            listView.getContext().startActivity(itnent_topic);
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                    }

                }
            } else if (objectType == 3 && listView.lastClickedPosition != position) {
                try {
                    Intent intent = new Intent(listView.getContext(), Class.forName(AppConfig.mainActivity + "SingleVideoActivity"));
                    intent.putExtra("videoId", topBean.getId());
                    intent.putExtra("des", topBean.getDes());
                    intent.putExtra("data", topBean);
                    // Only the video (type 3) and article (type 1) opens add
                    // FLAG_ACTIVITY_NEW_TASK; the other targets start from the list's context as
                    // it is.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    listView.getContext().startActivity(intent);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            } else if (objectType == 5) {
                // Type 5 dispatches on topic type. Topic type 1 opens TopicActivity, referenced
                // directly rather than by name; 3 opens the video view; 16 and 17 use the separate
                // ugcActivity prefix. Any other topic type opens nothing but still updates
                // lastClickedPosition.
                int topictype = CommonUtils.parseIntSafe(topBean.getTopic_type());
                if (topictype == 1) {
                    Intent intent_topic = new Intent(listView.getContext(), TopicActivity.class);
                    intent_topic.putExtra("imageUrl", topBean.getImages() != null && topBean.getImages().length > 0 ? topBean.getImages()[0].getImgUrl() : null);
                    // This branch expects getComuBrief() to return a bean, because its type is
                    // read without a check.
                    intent_topic.putExtra("circletype", topBean.getComuBrief().getType());
                    intent_topic.putExtra("title", topBean.getTitle());
                    intent_topic.putExtra("des", topBean.getDes());
                    intent_topic.putExtra("articleId", topBean.getId());
                    listView.getContext().startActivity(intent_topic);
                } else if (topictype == 3) {
                    try {
                        Intent intent = new Intent(listView.getContext(), Class.forName(AppConfig.mainActivity + "VideoViewObjectActivity"));
                        intent.putExtra("videoId", topBean.getId());
                        intent.putExtra("des", topBean.getDes());
                        listView.getContext().startActivity(intent);
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                } else if (topictype == 16 || topictype == 17) {
                    //自定义话题 跳转到话题详情
                    try {
                        Intent intent = new Intent(listView.getContext(), Class.forName(AppConfig.ugcActivity + "UGCTopicActivity"));
                        intent.putExtra("topic_id", topBean.getId());
                        listView.getContext().startActivity(intent);
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            } else if (objectType == 1) {
                try {
                    Intent intent = new Intent(listView.getContext(), Class.forName(AppConfig.mainActivity + "ReaderActivity"));
                    LogUtil.logInfo("topBean.getId()===" + topBean.getId());
                    intent.putExtra("article_id", topBean.getId());
                    intent.putExtra("data", topBean);
                    // Unlike the type 9 path, thumb_image is left out entirely when there are no
                    // images.
                    if (topBean.getImages() != null && topBean.getImages().length > 0) {
                        intent.putExtra("thumb_image", topBean.getImages()[0].getImgUrl());
                    }
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    listView.getContext().startActivity(intent);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            } else if (objectType == 6) {
                try {
                    Intent intent = new Intent(listView.getContext(), Class.forName(AppConfig.mainActivity + "SegmentsActivity"));
                    intent.putExtra("data", topBean);
                    listView.getContext().startActivity(intent);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            } else if (objectType == 7) {
                LogUtil.logInfo("topBean.getMaster_name()======" + topBean.getMaster_name());
                // Type 7 is handled as a group entry. Its fields are copied into a GroupInfoBean,
                // which GroupSingleActivity receives under "group" rather than the "data" key used
                // by the single-image path.
                GroupInfoBean groupInfo = new GroupInfoBean();
                groupInfo.setCommunity_id(topBean.getId());
                groupInfo.setName(topBean.getName());
                groupInfo.setMaster_name(topBean.getMaster_name());
                groupInfo.setIntroduce(topBean.getIntroduce());
                groupInfo.setMember_counts(topBean.getMember_counts());
                groupInfo.setIcon_url(topBean.getIcon_url());

                try {
                    Intent itnent_topic = new Intent(listView.getContext(), Class.forName(AppConfig.mainActivity + "GroupSingleActivity"));
                    itnent_topic.putExtra("group", groupInfo);
                    listView.getContext().startActivity(itnent_topic);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
            // Recorded for every non-null item tapped at position 2 or later, whether or not
            // anything opened.
            listView.lastClickedPosition = position;
        }

    }
}
