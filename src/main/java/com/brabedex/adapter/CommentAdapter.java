/*
 * Renders a list whose items are either top-level comments or replies, using one row layout for
 * both and choosing what to show by the item's type. getView inflates a row once and caches its
 * views in a CommentViewHolder, then bindView resets and fills it. For a comment row, bindView
 * builds a second CommentAdapter over that comment's replies and sets it on the row's nested
 * ReplyList, so the same class serves both levels. Listeners and spans get this adapter and a row
 * position, and they read the item back through getItems when tapped.
 */
package com.brabedex.adapter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabedex.beans.CommentDataBean;
import com.brabedex.beans.ReplyDataBean;
import com.brabedex.beans.UserBean;
import com.brabedex.util.CommonUtils;
import com.brabedex.util.ImageLoader;
import com.brabedex.util.ScreenUtil;
import com.brabedex.util.ToastUtil;
import com.brabedex.view.custom.ReplyList;
import com.brabedex.view.custom.RoundImageView;
import com.brabedex.xingfan.lib.BaseActivity;
import com.brabedex.xingfan.lib.R;

/**
 * 评论和回复Adapter
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class CommentAdapter extends BaseListAdapter {
    /**
     * Right padding in pixels for comment rows; reply rows set it to zero so they use the full
     * width.
     */
    public static final int REPLY_INDENT = ScreenUtil.dpToPx(13.0F);

    /**
     * Set only on a nested reply adapter: the ReplyList it feeds, passed on to ReplyNameSpan and
     * ReplyCallback.
     */
    ReplyList replyList;
    /**
     * The parent comment of a nested reply adapter, used by ReplyClickListener as the comment
     * being replied under.
     */
    CommentDataBean comment;
    /**
     * Built anew by CommentPraiseClickListener on each like tap and read later by PraiseCallback
     * and PraiseAnimationListener.
     */
    Animation likeAnimation;
    Animation unlikeAnimation;
    /**
     * Per-row scratch state: bindView clears these and then sets them for the row being bound, so
     * the spans it builds use that row's users.
     */
    UserBean currentUser = null;
    private UserBean replyToUser = null;
    private Handler handler = new CommentHandler(this);
    public BaseActivity context;

    public CommentAdapter(BaseActivity context) {
        this.context = context;
    }

    /**
     * Puts a newly posted comment at the top of the list.
     */
    public void addComment(CommentDataBean comment) {
        addItemFirst(comment);
    }

    /**
     * Rows are recycled across items, so every view is first put back to a default state;
     * otherwise a leftover listener, text or visibility would carry over. Any exception is printed
     * and leaves the row only partly filled.
     */
    @SuppressLint("NewApi")
    private void bindView(View row_view, final int position) {
        String contents;
        try {
            this.currentUser = null;
            this.replyToUser = null;
            row_view.setClickable(true);
            row_view.setOnClickListener(null);
            final CommentViewHolder viewHolder = (CommentViewHolder) row_view.getTag();
            viewHolder.avatarView.setImageResource(R.drawable.default_user_portrait);
            viewHolder.avatarView.setOnClickListener(null);
            viewHolder.handlesView.setOnClickListener(null);
            viewHolder.nameView.setText("");
            viewHolder.contentView.setText("");
            viewHolder.replyLineView.setVisibility(View.VISIBLE);
            viewHolder.handlesView.setVisibility(View.VISIBLE);
            viewHolder.praiseCountView.setVisibility(View.GONE);
            viewHolder.replyCountView.setVisibility(View.GONE);
            viewHolder.replyList.setVisibility(View.GONE);
            viewHolder.contentGroupView.setPadding(0, 0, REPLY_INDENT, 0);
            StringBuilder nameContent = new StringBuilder();
            int nameLength;
            // Comments and replies share one list; any item that is not a CommentDataBean is cast
            // to ReplyDataBean.
            if (this.getItems().get(position) instanceof CommentDataBean) {

                CommentDataBean comment =(CommentDataBean)this.getItems().get(position);

                this.currentUser = comment.getUser();
                // A comment without a user stays in its reset state.
                if(this.currentUser == null) return ;
                viewHolder.avatarView.setOnClickListener(new CommentUserClickListener(this ,position , viewHolder));
                nameLength = this.currentUser.getName().length();
                contents = comment.getComment_content();
                viewHolder.praiseCountView.setVisibility(View.VISIBLE);
                viewHolder.replyCountView.setVisibility(View.VISIBLE);
                viewHolder.praiseCountView.setText("" + CommonUtils.parseIntSafe(comment.getLike_times()));
                // A count of zero shows an empty label instead of "0".
                if(CommonUtils.parseIntSafe(comment.getLike_times()) == 0){
                    viewHolder.praiseCountView.setText("");
                }
                if (comment.isFlag()) {
                    viewHolder.praiseIconView.setImageResource(R.drawable.topic_praise_press);
                } else {
                    viewHolder.praiseIconView.setImageResource(R.drawable.topic_praise);
                }
                // comment_time must parse as a long; otherwise the catch below ends binding for
                // this row.
                viewHolder.publishTimeView.setText(CommonUtils.formatTimeAgo(Long.parseLong(comment.getComment_time())));
                viewHolder.handlesView.setOnClickListener(new CommentPraiseClickListener(this ,viewHolder,position));

                nameContent.append(this.currentUser.getName());
                // Built on every bind, it carries this comment and the nested ReplyList, which its
                // reply rows hand on to their listeners and spans.
                CommentAdapter replyAdapter = new CommentAdapter(this.context);
                replyAdapter.comment = comment;
                replyAdapter.replyList = viewHolder.replyList;
                replyAdapter.setItems(comment.getReplies());
                viewHolder.replyList.setAdapter(replyAdapter);

                if (comment.getReplies() != null && comment.getReplies().size() > 0) {
                    viewHolder.replyList.setVisibility(View.VISIBLE);
                    ToastUtil.fixListViewHeight(viewHolder.replyList);
                } else {
                    // INVISIBLE hides the connector line but keeps its space.
                    viewHolder.replyLineView.setVisibility(View.INVISIBLE);
                }
                viewHolder.replyCountView.setOnClickListener(new CommentReplyClickListener(this ,position ,viewHolder));

            } else {
                ReplyDataBean replyDataBean = (ReplyDataBean)this.getItems().get(position);
                contents = replyDataBean.getContent();
                this.currentUser = replyDataBean.getUser();
                if(this.currentUser == null) return ;
                viewHolder.avatarView.setOnClickListener(new ReplyUserClickListener(this,position ,viewHolder));
                this.replyToUser = replyDataBean.getTo_user();
                if (this.currentUser == null) {
                    viewHolder.replyLineView.setVisibility(View.INVISIBLE);
                    return;
                }
                viewHolder.contentGroupView.setPadding(0, 0, 0, 0);
                viewHolder.publishTimeView.setText(CommonUtils.formatTimeAgo(Long.parseLong(replyDataBean.getAdd_time())));
                nameLength = this.currentUser.getName().length();
                nameContent.append(this.currentUser.getName());
                if (this.replyToUser != null) {
                    // Makes "name回复target:"; the two-character separator is why the target's spans
                    // start at nameLength + 2.
                    nameContent.append("回复" + this.replyToUser.getName() + ":");
                }
                viewHolder.handlesView.setVisibility(View.GONE);
                // Only the last reply keeps the line's space, as INVISIBLE; other replies use
                // GONE, which collapses it.
                if ((position == this.getCount() - 1)) {
                    viewHolder.replyLineView.setVisibility(View.INVISIBLE);
                } else {
                    viewHolder.replyLineView.setVisibility(View.GONE);
                }
                row_view.setOnClickListener(new ReplyClickListener(this,position));
            }

            SpannableStringBuilder ssb = new SpannableStringBuilder(nameContent);
            ForegroundColorSpan fcs = new ForegroundColorSpan(Color.parseColor("#9e9e9e"));
            // The avatar's drawing cache is taken now, at bind time, and passed on as the shared
            // portrait when the name is tapped.
            ssb.setSpan(new UserNameSpan(this, this.currentUser, viewHolder.avatarView.getDrawingCache()), 0, nameLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(fcs, 0, nameLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Example: author "Amy" (3) replying to "Bo" (2) gives "Amy回复Bo:" of length 8: author
            // spans 0–3, target spans 5–7, and ReplyNameSpan covers only the colon at 7–8.
            if (this.replyToUser != null) {
                int replyToNameLen = this.replyToUser.getName().length();
                ForegroundColorSpan to_fcs = new ForegroundColorSpan(Color.parseColor("#9e9e9e"));
                ssb.setSpan(new UserNameSpan(this, this.replyToUser, viewHolder.avatarView.getDrawingCache()), nameLength + 2,
                        nameLength + 2 + replyToNameLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.setSpan(to_fcs, nameLength + 2, nameLength + 2 + replyToNameLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.setSpan(new ReplyNameSpan(this, this.replyToUser, this.replyList), nameLength + 2
                        + replyToNameLen, nameContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Enlarges the whole name line by 20%, including the reply target.
            ssb.setSpan(new RelativeSizeSpan(1.2f), 0, nameContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            ImageLoader.load(viewHolder.avatarView, this.currentUser.getIcon());
            viewHolder.nameView.setText(ssb);
            // Needed so that the ClickableSpans in the name line receive taps.
            viewHolder.nameView.setMovementMethod(LinkMovementMethod.getInstance());
            viewHolder.contentView.setText(contents);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {

            CommentViewHolder dataHolder = new CommentViewHolder(this);
            // Inflated with a null parent, so the list does not apply the layout root's
            // parameters.
            convertView = context.getLayoutInflater().inflate(R.layout.diaobao_component_reply_adapter, null);

            dataHolder.avatarView = (RoundImageView) convertView.findViewById(R.id.comment_user_icon);
            dataHolder.nameView = (TextView) convertView.findViewById(R.id.comment_user_name);
            dataHolder.contentView = (TextView) convertView.findViewById(R.id.comment_contents);
            dataHolder.replyList = (ReplyList) convertView.findViewById(R.id.reply_list);
            dataHolder.praiseCountView = (TextView) convertView.findViewById(R.id.comment_praise_counts);
            dataHolder.praiseIconView = (ImageView) convertView.findViewById(R.id.comment_praise_icon);
            dataHolder.replyCountView = (ImageView) convertView.findViewById(R.id.comment_reply_counts);
            dataHolder.replyLineView = convertView.findViewById(R.id.comment_reply_lien);
            dataHolder.handlesView = convertView.findViewById(R.id.comment_handles);
            dataHolder.publishTimeView = (TextView) convertView.findViewById(R.id.comment_publishTime);
            dataHolder.contentGroupView = convertView.findViewById(R.id.comment_content_view_group);

            convertView.setTag(dataHolder);
        }

        bindView(convertView, position);
        return convertView;
    }
}
