/*
 * Feeds a list with an optional route card followed by topic rows. When routes is non-empty,
 * position 0 is a card built from its first entry (view type 1) and position p shows topics.get(p
 * - 1); otherwise position p shows topics.get(p) (type 0). getView inflates one layout per type
 * for a new view, keeps its child views in a holder set as the view's tag, and binds data on every
 * call. The card's reminder button reads the reminders map loaded at construction, and getTopicAt
 * maps a position to a topic, skipping one header row when hasHeader is set.
 */
package com.brabedex.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldevo.AlarmHelper;
import com.brabedex.beans.ActionMsgBean;
import com.brabedex.beans.HomeTopBean;
import com.brabedex.beans.ImageBean;
import com.brabedex.beans.square.RoutesBean;
import com.brabedex.util.CommonUtils;
import com.brabedex.util.DateUtil;
import com.brabedex.util.ImageLoader;
import com.brabedex.util.LogUtil;
import com.brabedex.xingfan.lib.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 适配器
 */
public class TopicListAdapter extends RecyclableAdapter {

    Context context;
    /**
     * Loaded once in the constructor; getView checks each future route's id against its keys.
     */
    HashMap reminders;
    /**
     * Only the first entry is displayed; null or empty means no route card.
     */
    List routes;
    /**
     * The topic last bound by getView, replaced at each topic row bind.
     */
    private HomeTopBean selected;
    /**
     * Null until setTopics runs; getCount counts null as no topics.
     */
    private List topics;

    public TopicListAdapter(Context context) {
        this.context = context;
        reminders = AlarmHelper.loadReminders(context);
    }

    /**
     * Number of route rows: one card when any route exists; a null or empty list counts as zero.
     */
    private int getDataCount() {
        return (this.routes != null && !this.routes.isEmpty()) ? 1 : 0;
    }

    /**
     * Returns the topic for a list position, or null before or past the topics. Example with a
     * header, routes and topics: position 1 becomes 0, the route card; position 3 becomes 2,
     * giving topics index 1.
     */
    public HomeTopBean getTopicAt(int position) {
        if (hasHeader) {
            position -= 1;
        }
        // Built anew on each call from the first route: its article id and one image holding the
        // route's icon URL.
        if (getDataCount() != 0 && position == 0) {
            HomeTopBean routesBean = new HomeTopBean();
            ImageBean[] imageBeans = new ImageBean[1];
            ImageBean bean = new ImageBean();
            bean.setImgUrl(((RoutesBean) this.routes.get(0)).getIcon_url());
            imageBeans[0] = bean;
            routesBean.setId(((RoutesBean) this.routes.get(0)).getArticle_id());
            routesBean.setImages(imageBeans);
            return routesBean;
        }
        int index = position - getDataCount();
        // A negative index comes only from the header row, e.g. hasHeader set, no routes, position
        // 0 gives -1.
        if (index < 0 || this.topics == null)
            return null;

        if (index >= this.topics.size())
            return null;
        return (HomeTopBean) this.topics.get(index);
    }

    /**
     * Replaces the contents of the one kept list; objs must not be null, as addAll throws on null.
     */
    public void setTopics(List objs) {
        if (this.topics != null) {
            this.topics.clear();
        } else {
            this.topics = new ArrayList();
        }
        this.topics.addAll(objs);
        notifyDataSetChanged();
    }


    /**
     * Only getTopicAt reads hasHeader here; getCount and getView do not shift for it.
     */
    public void setShowHeader(boolean showHeader) {
        this.hasHeader = showHeader;
    }

    /**
     * Null or empty input does nothing; setTopics must have run first, since topics starts null.
     */
    public void appendTopics(List objs) {
        if (objs != null && objs.size() > 0) {
            this.topics.addAll(objs);
            notifyDataSetChanged();
        }
    }

    /**
     * Does not notify the list, so the route card appears or goes only at the next refresh.
     */
    public void setRoutes(List routes) {
        this.routes = routes;
    }

    @Override
    public int getCount() {
        // Header rows are not counted: e.g. two routes and five topics give 1 + 5 = 6.
        int count = getDataCount();
        if (this.topics != null)
            count += this.topics.size();
        return count;
    }

    @Override
    public Object getItem(int i) {
        // Null for every position; getTopicAt maps a position to its topic.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 only for position 0 with routes present; values must stay below
        // getViewTypeCount's 2 for view recycling.
        if (getDataCount() != 0 && position == 0) {
            return 1;
        }
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RoutesHolderA holderA = null;
        RoutesHolderB holderB = null;
        ImageBean[] images = null;
        RoutesBean routesBean = null;
        ActionMsgBean actionMsgBean = null;
        int type = getItemViewType(position);
        LogUtil.logInfo(type + "===type====" + "position======" + position);
        // The list reuses a view only within its own view type, so a recycled view already carries
        // the matching holder tag.
        if (convertView == null) {
            switch (type) {
                case 1:
                    convertView = LayoutInflater.from(this.context).inflate(R.layout.home_item_trave, null);
                    holderA = new RoutesHolderA();
                    holderA.titleText = ((TextView) convertView.findViewById(R.id.home_item_trave_title));
                    holderA.subtitleText = ((TextView) convertView.findViewById(R.id.home_item_trave_tip_time));
                    holderA.statusText = ((TextView) convertView.findViewById(R.id.home_item_trave_time));
                    holderA.dateText = ((TextView) convertView.findViewById(R.id.home_item_trave_place));
                    holderA.extraText = ((TextView) convertView.findViewById(R.id.home_item_trave_alarm));
                    holderA.iconImage = ((ImageView) convertView.findViewById(R.id.home_item_trave_log));
                    convertView.setTag(holderA);
                    break;
                case 0:
                    convertView = LayoutInflater.from(this.context).inflate(R.layout.home_item_photo_cirle, null);
                    holderB = new RoutesHolderB();
                    holderB.titleText = ((TextView) convertView.findViewById(R.id.home_item_photo_circle_class));
                    holderB.subtitleText = ((TextView) convertView.findViewById(R.id.home_item_photo_circle_name));
                    holderB.dateText = ((TextView) convertView.findViewById(R.id.home_item_photo_circle_des));
                    holderB.statusText = ((TextView) convertView.findViewById(R.id.home_item_photo_circle_source));
                    holderB.countText = ((TextView) convertView.findViewById(R.id.home_item_photo_circle_chatcount));
                    holderB.iconImage = ((ImageView) convertView.findViewById(R.id.home_item_photo_circle_log));
                    convertView.setTag(holderB);
                    break;
            }
        }
        // Binding runs for new and recycled views alike, so every view state, visibility included,
        // is set on each path.
        switch (type) {

            case 1:
                routesBean = (RoutesBean) this.routes.get(0);
                holderA = (RoutesHolderA) convertView.getTag();
                holderA.titleText.setText(routesBean.getEvent());
                holderA.dateText.setText(routesBean.getPlace());
                // moment is a timestamp string, formatted for the status view and parsed as a long
                // for the time-left text.
                holderA.statusText.setText(DateUtil.formatTimestamp(routesBean.getMoment(), 0));
                holderA.subtitleText.setText(CommonUtils.formatTimeLeft(Long.parseLong(routesBean.getMoment())));
                // Resets a recycled icon to the default before the load below.
                holderA.iconImage.setImageResource(R.drawable.bg_home_photo_default);
                String icon_url = routesBean.getIcon_url();
                ImageLoader.loadImage(holderA.iconImage, icon_url);
                // A future route shows 已提醒 when its id is in reminders, else 提醒; a past one shows
                // 已过期.
                if (DateUtil.isFuture(routesBean.getMoment())) {
                    if (this.reminders.containsKey(routesBean.getId())) {
                        holderA.extraText.setBackgroundResource(R.drawable.home_btn_red_tip_style);
                        holderA.extraText.setText("已提醒");
                    } else {
                        holderA.extraText.setBackgroundResource(R.drawable.home_btn_green_style);
                        holderA.extraText.setText("提醒");
                    }
                } else {
                    holderA.extraText.setBackgroundResource(R.drawable.home_btn_gray_tip_style);
                    holderA.extraText.setText("已过期");
                }
                // Each bind sets a fresh listener, replacing the one from the view's earlier
                // binding.
                holderA.extraText.setOnClickListener(new ReminderClickListener(this));
                break;
            case 0:
                holderB = (RoutesHolderB) convertView.getTag();
                // Index is the position less the route card, e.g. with routes present position 3
                // reads topics.get(2).
                this.selected = (HomeTopBean) this.topics.get(position - getDataCount());
                images = this.selected.getImages();
                this.selected.getComuBrief();
                actionMsgBean = this.selected.getActionMsg();
                // Trimmed first, so a whitespace-only title also hides the view.
                if ("".equals(this.selected.getTitle().trim())) {
                    holderB.dateText.setVisibility(View.GONE);
                } else {
                    // 复用的视图可能被隐藏过
                    holderB.dateText.setVisibility(View.VISIBLE);
                    holderB.dateText.setText(this.selected.getTitle());
                }
                holderB.statusText.setText(actionMsgBean.getRead_times());
                holderB.countText.setText(actionMsgBean.getComment_times());
                holderB.iconImage.setImageResource(R.drawable.bg_home_photo_default);
                // Shows only the first image, when imgNum is not "0" and images has an entry;
                // otherwise the view is hidden.
                if ((!"0".equals(this.selected.getImgNum())) && (images != null) && (images.length > 0)) {
                    String url = images[0].getImgUrl();
                    holderB.iconImage.setVisibility(View.VISIBLE);
                    ImageLoader.loadImage(holderB.iconImage, url);
                } else {
                    holderB.iconImage.setVisibility(View.GONE);
                }
                break;
        }
        return convertView;
    }
}
