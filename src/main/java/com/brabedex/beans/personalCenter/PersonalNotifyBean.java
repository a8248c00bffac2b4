/*
 * Parses one notice. The parent fills id, op_type, content and add_time from the flat keys, then
 * setJson builds a bean for each nested object the notice carries. Unlike the dynamics entry, each
 * nested key always maps to the same class, so op_type only tells a screen which nested fields to
 * read. Any of those fields may be null.
 */
package com.brabedex.beans.personalCenter;

import com.brabedex.beans.BaseBean;
import com.brabedex.beans.CommentDataBean;
import com.brabedex.beans.HomeTopBean;
import com.brabedex.beans.ReplyDataBean;
import com.brabedex.beans.UserBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A notice: op_type tells what happened (a comment, a reply, a post, points...), from_user who
 * did it, and article, comment, reply and to_reply the objects it is about.
 */
public class PersonalNotifyBean extends BaseBean {
    private static final long serialVersionUID = 1L;
    private String id;
    private String op_type;
    /**
     * Plain text here, not a nested object.
     */
    private String content;
    private String add_time;
    private UserBean from_user;
    private HomeTopBean article;
    private CommentDataBean comment;
    private ReplyDataBean reply;
    private ReplyDataBean to_reply;

    /**
     * The plain keys are filled by BaseBean; the nested objects, which BaseBean does not know,
     * are filled here.
     */
    @Override
    public void setJson(JSONObject obj) {
        // Null leaves every field untouched.
        if (obj == null) {
            return;
        }
        try {
            // Runs before the nested keys, so a JSONException here skips all of them.
            super.setJson(withoutObjects(obj));
            // Each nested key is handled the same way. A missing or non-object value leaves its
            // field as it was, and a present one gets a fresh bean. So calling setJson again on a
            // reused bean replaces a field only when the new JSON has that key; otherwise the old
            // bean stays.
            JSONObject nested = obj.optJSONObject("from_user");
            if (nested != null) {
                from_user = new UserBean();
                from_user.setJson(nested);
            }
            nested = obj.optJSONObject("article");
            if (nested != null) {
                article = new HomeTopBean();
                article.setJson(nested);
            }
            nested = obj.optJSONObject("comment");
            if (nested != null) {
                comment = new CommentDataBean();
                comment.setJson(nested);
            }
            nested = obj.optJSONObject("reply");
            if (nested != null) {
                reply = new ReplyDataBean();
                reply.setJson(nested);
            }
            // Parsed by the same class as reply, from its own key.
            nested = obj.optJSONObject("to_reply");
            if (nested != null) {
                to_reply = new ReplyDataBean();
                to_reply.setJson(nested);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getId() {
        return id;
    }

    public String getOp_type() {
        return op_type;
    }

    public String getContent() {
        return content;
    }

    public String getAdd_time() {
        return add_time;
    }

    public UserBean getFrom_user() {
        return from_user;
    }

    public HomeTopBean getArticle() {
        return article;
    }

    public CommentDataBean getComment() {
        return comment;
    }

    public ReplyDataBean getReply() {
        return reply;
    }

    public ReplyDataBean getTo_reply() {
        return to_reply;
    }
}
