/*
 * Routes a tap on a home banner to a screen chosen by the item's object_type, and for type 5 also
 * by its topic_type. It fills the Intent with the extras that screen reads. Some targets are named
 * as classes, while others are resolved at runtime from name prefixes in AppConfig. A null bean or
 * an unrecognised type does nothing.
 */
package com.brabedex.view.viewflow;

import android.content.Intent;
import android.view.View;

import com.brabedex.beans.GroupInfoBean;
import com.brabedex.beans.HomeTopBean;
import com.brabedex.util.AppConfig;
import com.brabedex.util.CommonUtils;
import com.brabedex.xingfan.lib.activity.BrowseActivity;
import com.brabedex.xingfan.lib.activity.EasyBrowseActivity;
import com.brabedex.xingfan.lib.activity.NovelObjectActivity;
import com.brabedex.xingfan.lib.activity.TopicActivity;

class HomeTopClickListener implements View.OnClickListener {
    final HomeTopBannerAdapter adapter;
    /**
     * Written only by the type-18 branches and kept between clicks. When the bean has no images,
     * the value from an earlier click on this listener is sent, or null if there was none.
     */
    private String imageUrl;
    final int position;

    HomeTopClickListener(HomeTopBannerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    // Opens the screen matching the banner item's object type.
    @Override
    public void onClick(View v) {
        // Maps the raw adapter position onto the list with the same modulo as the adapter:
        // position 9 with 4 items gives item 1. An empty list makes the modulo divide by zero.
        HomeTopBean bean = (HomeTopBean) this.adapter.items.get(this.position % this.adapter.items.size());
        if (bean != null) {
            // A new Intent is built for each click, so extras never carry over between taps.
            Intent intent = new Intent();
            // Cases 16, 18, 19 and 23 appear both here and in the nested topic_type switch, with
            // the same handling.
            switch (CommonUtils.parseIntSafe(bean.getObject_type())) {
                case 1:
                    intent.setClass(this.adapter.context, TopicActivity.class);
                    // Expects a non-null community brief. The image may be absent, then null is sent.
                    intent.putExtra("imageUrl", bean.getImages() != null && bean.getImages().length > 0 ? bean.getImages()[0].getImgUrl() : null);
                    intent.putExtra("circletype", bean.getComuBrief().getType());
                    intent.putExtra("title", bean.getTitle());
                    intent.putExtra("des", bean.getDes());
                    intent.putExtra("articleId", bean.getId());
                    this.adapter.context.startActivity(intent);
                    return;
                case 3:
                    try {
                        // If the lookup fails, the stack trace is printed and the code still adds
                        // the extras and calls startActivity with no target class set.
                        intent.setClass(this.adapter.context, Class.forName(AppConfig.mainActivity + "VideoViewObjectActivity"));
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                    // The item's id is passed as the video id, and des carries its description.
                    intent.putExtra("videoId", bean.getId());
                    intent.putExtra("des", bean.getDes());
                    // Android requires it to start an activity from a context that is not an
                    // Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    this.adapter.context.startActivity(intent);
                    return;
                case 5:
                    // Type 5 is a topic whose target depends on topic_type. The cases below repeat
                    // the top-level handling for the same numbers, and 17 is added alongside 16.
                    switch (CommonUtils.parseIntSafe(bean.getTopic_type())) {
                        case 1:
                            // Same extras as top-level type 1, including the read of the community
                            // brief.
                            intent.setClass(this.adapter.context, TopicActivity.class);
                            intent.putExtra("imageUrl", bean.getImages() != null && bean.getImages().length > 0 ? bean.getImages()[0].getImgUrl() : null);
                            intent.putExtra("circletype", bean.getComuBrief().getType());
                            intent.putExtra("title", bean.getTitle());
                            intent.putExtra("des", bean.getDes());
                            intent.putExtra("articleId", bean.getId());
                            this.adapter.context.startActivity(intent);
                            return;
                        case 3:
                            try {
                                intent.setClass(this.adapter.context, Class.forName(AppConfig.mainActivity + "VideoViewObjectActivity"));
                            } catch (ClassNotFoundException e) {
                                e.printStackTrace();
                            }
                            intent.putExtra("videoId", bean.getId());
                            intent.putExtra("des", bean.getDes());
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            this.adapter.context.startActivity(intent);
                            return;
                        // Topic types 16 and 17 both open the UGC topic screen, with the item's id
                        // as topic_id.
                        case 16:
                        case 17:
                            try {
                                // Here the lookup and the start share the try, so a missing class
                                // means nothing is started.
                                intent.setClass(this.adapter.context, Class.forName(AppConfig.ugcActivity + "UGCTopicActivity"));
                                intent.putExtra("topic_id", bean.getId());
                                this.adapter.context.startActivity(intent);
                                return;
                            } catch (ClassNotFoundException e) {
                                e.printStackTrace();
                                return;
                            }
                        case 18:
                            // The field is updated only when the bean has images; otherwise it
                            // keeps its earlier value.
                            if (bean.getImages() != null && bean.getImages().length > 0) {
                                this.imageUrl = bean.getImages()[0].getImgUrl();
                            }
                            intent.setClass(this.adapter.context, NovelObjectActivity.class);
                            intent.putExtra("articleId", bean.getId());
                            intent.putExtra("title", bean.getTitle());
                            intent.putExtra("imageUrl", this.imageUrl);
                            intent.putExtra("des", bean.getDes());
                            this.adapter.context.startActivity(intent);
                            return;
                        // 19 opens the answer screen with no extras, while 23 opens the same
                        // screen with type set to 1.
                        case 19:
                            try {
                                intent.setClass(this.adapter.context, Class.forName(AppConfig.squareActivity + "AnswerStarActivity"));
                                this.adapter.context.startActivity(intent);
                                return;
                            } catch (ClassNotFoundException e) {
                                e.printStackTrace();
                                return;
                            }
                        case 23:
                            try {
                                intent.setClass(this.adapter.context, Class.forName(AppConfig.squareActivity + "AnswerStarActivity"));
                                intent.putExtra("type", 1);
                                this.adapter.context.startActivity(intent);
                                return;
                            } catch (ClassNotFoundException e) {
                                e.printStackTrace();
                                return;
                            }
                        // Unrecognised topic types ignore the tap.
                        default:
                            return;
                    }
                // Every path of the inner switch returns, so case 5 never falls through into case
                // 7.
                case 7:
                    try {
                        // As in type 3, a failed lookup still leads to startActivity with no class
                        // set.
                        intent.setClass(this.adapter.context, Class.forName(AppConfig.mainActivity + "GroupSingleActivity"));
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                    // The target reads a GroupInfoBean under the key group, the same key
                    // GroupBannerClickListener uses, so one is built from the banner item's group
                    // fields.
                    GroupInfoBean group = new GroupInfoBean();
                    group.setName(bean.getName());
                    group.setStatus(bean.getStatus());
                    group.setCommunity_id(bean.getCommunity_id());
                    group.setCommunity_type(bean.getCommunity_type());
                    group.setIcon_url(bean.getIcon_url());
                    group.setIntroduce(bean.getIntroduce());
                    group.setMaster_name(bean.getMaster_name());
                    group.setMember_counts(bean.getMember_counts());
                    group.setMaster_uid(bean.getMaster_uid());
                    intent.putExtra("group", group);
                    this.adapter.context.startActivity(intent);
                    return;
                // Top-level 16 behaves like topic types 16 and 17, and a missing class starts
                // nothing.
                case 16:
                    try {
                        intent.setClass(this.adapter.context, Class.forName(AppConfig.ugcActivity + "UGCTopicActivity"));
                        intent.putExtra("topic_id", bean.getId());
                        this.adapter.context.startActivity(intent);
                        return;
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                        return;
                    }
                case 18:
                    // Same image handling as topic type 18, so the field rule above applies.
                    if (bean.getImages() != null && bean.getImages().length > 0) {
                        this.imageUrl = bean.getImages()[0].getImgUrl();
                    }
                    intent.setClass(this.adapter.context, NovelObjectActivity.class);
                    intent.putExtra("articleId", bean.getId());
                    intent.putExtra("title", bean.getTitle());
                    intent.putExtra("imageUrl", this.imageUrl);
                    intent.putExtra("des", bean.getDes());
                    this.adapter.context.startActivity(intent);
                    return;
                // 19 and 23 match the nested topic cases: they open the same answer screen, and 23
                // adds type 1.
                case 19:
                    try {
                        intent.setClass(this.adapter.context, Class.forName(AppConfig.squareActivity + "AnswerStarActivity"));
                        this.adapter.context.startActivity(intent);
                        return;
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                        return;
                    }
                case 23:
                    try {
                        intent.setClass(this.adapter.context, Class.forName(AppConfig.squareActivity + "AnswerStarActivity"));
                        intent.putExtra("type", 1);
                        this.adapter.context.startActivity(intent);
                        return;
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                        return;
                    }
                case 24:
                    // Cases 24 and 27 both pass the link under URL and the heading under title.
                    // They differ only in which browse activity they open.
                    String url = bean.getUrl();
                    String title = bean.getTitle();
                    intent.setClass(this.adapter.context, BrowseActivity.class);
                    intent.putExtra("URL", url);
                    intent.putExtra("title", title);
                    this.adapter.context.startActivity(intent);
                    return;
                case 27:
                    intent.setClass(this.adapter.context, EasyBrowseActivity.class);
                    intent.putExtra("URL", bean.getUrl());
                    intent.putExtra("title", bean.getTitle());
                    this.adapter.context.startActivity(intent);
                    return;
                // Any other object type ignores the tap.
                default:
                    return;
            }
        }
    }
}
