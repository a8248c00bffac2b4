/*
 * Parses one dynamics entry in two steps. First the parent fills the flat keys. Then setJson picks
 * a bean class for target and for content by op_type, and lets each one parse its own nested
 * object. Readers get both back as BaseBean and must cast them according to op_type.
 */
package com.brabedex.beans.personalCenter;

import com.brabedex.beans.BaseBean;
import com.brabedex.beans.CommentDataBean;
import com.brabedex.beans.GroupInfoBean;
import com.brabedex.beans.HomeTopBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One entry of a user's dynamics: op_type tells what happened, target and content the objects it
 * is about. Type 1 is a comment (content) on an article (target), type 6 an article (content)
 * posted to a group (target), type 10 a favourite article (target).
 */
public class PersonalDynamicBean extends BaseBean {
    private static final long serialVersionUID = 1L;
    private String op_type;
    private BaseBean target;
    private BaseBean content;

    /**
     * The plain keys are filled by BaseBean; target and content, whose kind depends on op_type,
     * are built here.
     */
    @Override
    public void setJson(JSONObject obj) {
        // A null object leaves the bean as it was.
        if (obj == null) {
            return;
        }
        try {
            // Must run first: the branches below read op_type, which is set only once the parent
            // has parsed the flat keys.
            super.setJson(withoutObjects(obj));
            // optJSONObject gives null when the key is missing or is not an object, and target
            // then stays null.
            JSONObject nested = obj.optJSONObject("target");
            if (nested != null) {
                // Example: op_type "6" builds a GroupInfoBean, while "1", "10" or a missing
                // op_type builds a HomeTopBean.
                if ("6".equals(op_type)) {
                    target = new GroupInfoBean();
                } else {
                    target = new HomeTopBean();
                }
                target.setJson(nested);
            }
            nested = obj.optJSONObject("content");
            if (nested != null) {
                // Only op_type "1" parses content as a comment; every other type, "6" included,
                // reads it as an article.
                if ("1".equals(op_type)) {
                    content = new CommentDataBean();
                } else {
                    content = new HomeTopBean();
                }
                content.setJson(nested);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getOp_type() {
        return op_type;
    }

    public BaseBean getTarget() {
        return target;
    }

    public BaseBean getContent() {
        return content;
    }
}
