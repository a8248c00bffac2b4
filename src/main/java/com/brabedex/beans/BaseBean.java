/*
 * Maps JSON objects onto bean fields by reflection, and bean fields back into JSON. setJson walks
 * the runtime class's declared fields and fills each one whose name is a key of the object. It
 * turns nested objects and arrays into child beans through the init helpers, and it keeps the
 * source object for getJson. getJson returns that kept object or else builds one from the current
 * field values as text, while toJson builds a JSONObject from the raw field values. Inherited
 * fields are never visited, because getDeclaredFields lists only the concrete class's own fields.
 */
package com.brabedex.beans;

import com.brabedex.beans.personalCenter.PersonalCardInfo;
import com.brabedex.beans.square.RoutesBean;
import com.brabedex.beans.square.TagsBean;
import com.brabedex.util.JsonWrapper;
import com.brabedex.util.LogUtil;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseBean implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Holds the object last passed to setJson, or the one getJson built; setJson skips any field
     * named json, so this is not reassigned from the data.
     */
    private JsonWrapper json;

    /**
     * @return the json
     */
    public JsonWrapper getJson() {
        // Rebuilt when no object is held or the held one has no keys, so a bean filled only
        // through setters still gets a snapshot; once built it is returned as is, so later setter
        // calls are not reflected in it.
        if (this.json == null || !this.json.keys().hasNext()) {
            JSONObject obj = new JSONObject();
            for (Field field : getClass().getDeclaredFields()) {
                try {
                    // serialVersionUID is a static constant, not bean data, so it is left out;
                    // other static fields are not filtered.
                    if (!field.getName().equalsIgnoreCase("serialVersionUID")) {
                        field.setAccessible(true);
                        // Every value is stored as text: a null field becomes "null", a boolean
                        // true becomes "true", and a child bean or array becomes its toString
                        // text.
                        obj.put(field.getName(), String.valueOf(field.get(this)));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            this.json = new JsonWrapper(obj);
        }
        return this.json;
    }

    /**
     * Each init helper builds one child bean per array element, in array order, and fills it
     * through setJson; an empty array gives an empty result, and an element that is not an object
     * throws JSONException to the caller.
     */
    public CommentDataBean[] initComments(JSONArray array) throws JSONException {
        CommentDataBean[] commentDataBeans = new CommentDataBean[array.length()];
        for (int i = 0; i < array.length(); i++) {
            commentDataBeans[i] = new CommentDataBean();
            commentDataBeans[i].setJson(array.getJSONObject(i));
        }
        return commentDataBeans;
    }
    /**
     * Returns a raw List whose elements are PersonalCardInfo beans; setJson stores it under the
     * presenters field.
     */
    public List initFlowerInfo(JSONArray array) throws JSONException {
        List beans = new ArrayList();
        for (int i = 0; i < array.length(); i++) {
            PersonalCardInfo bean = new PersonalCardInfo();
            bean.setJson(array.getJSONObject(i));
            beans.add(bean);
        }
        return beans;
    }

    public List initGraffitis(JSONArray array) throws JSONException {
        List beans = new ArrayList();
        for (int i = 0; i < array.length(); i++) {
            GraffitisBean bean = new GraffitisBean();
            bean.setJson(array.getJSONObject(i));
            beans.add(bean);
        }
        return beans;
    }

    public ImageBean[] initImages(JSONArray array) throws JSONException {
        ImageBean[] imageBeans = new ImageBean[array.length()];
        for (int i = 0; i < array.length(); i++) {
            imageBeans[i] = new ImageBean();
            imageBeans[i].setJson(array.getJSONObject(i));
        }
        return imageBeans;
    }

    /**
     * Same conversion as initFlowerInfo but into an array, used for the praisers key.
     */
    public PersonalCardInfo[] initPraise(JSONArray array) throws JSONException {
        PersonalCardInfo[] personalCardInfoBeans = new PersonalCardInfo[array.length()];
        for (int i = 0; i < array.length(); i++) {
            personalCardInfoBeans[i] = new PersonalCardInfo();
            personalCardInfoBeans[i].setJson(array.getJSONObject(i));
        }
        return personalCardInfoBeans;
    }

    public List initReplies(JSONArray array) throws JSONException {
        List replyDataBeans = new ArrayList();
        for (int i = 0; i < array.length(); i++) {
            ReplyDataBean replyDataBean = new ReplyDataBean();
            replyDataBean.setJson(array.getJSONObject(i));
            replyDataBeans.add(replyDataBean);
        }
        return replyDataBeans;
    }

    /**
     * Builds GroupInfoBean items for the result key.
     */
    public List initResult(JSONArray array) throws JSONException {
        List groupInfoBeans = new ArrayList();
        for (int i = 0; i < array.length(); i++) {
            GroupInfoBean infoBean = new GroupInfoBean();
            infoBean.setJson(array.getJSONObject(i));
            groupInfoBeans.add(infoBean);
        }
        return groupInfoBeans;
    }

    public List initRoutes(JSONArray array) throws JSONException {
        List hourseBeans = new ArrayList();
        for (int i = 0; i < array.length(); i++) {
            RoutesBean bean = new RoutesBean();
            bean.setJson(array.getJSONObject(i));
            hourseBeans.add(bean);
        }
        return hourseBeans;
    }

    public TagsBean[] initTags(JSONArray array) throws JSONException {
        TagsBean[] tagsBeans = new TagsBean[array.length()];
        for (int i = 0; i < array.length(); i++) {
            tagsBeans[i] = new TagsBean();
            tagsBeans[i].setJson(array.getJSONObject(i));
        }
        return tagsBeans;
    }
    /**
     * Produces the same array as initTags for the same input.
     */
    public TagsBean[] initTagsBean(JSONArray array) throws JSONException {
        TagsBean[] tagsBeans = new TagsBean[array.length()];
        for (int i = 0; i < array.length(); i++) {
            tagsBeans[i] = new TagsBean();
            tagsBeans[i].setJson(array.getJSONObject(i));
        }
        return tagsBeans;
    }

    /**
     * @param obj
     *            the json to set
     */
    @SuppressWarnings("unchecked")
    public void setJson(JSONObject obj) {
        // A null object leaves every field and the held json unchanged.
        if (obj == null) {
            return;
        }
        try {
            // Logs the whole incoming object before any field is set.
            LogUtil.logInfo(obj.toString(0));
            this.json = new JsonWrapper(obj);
            // Only fields declared on the runtime class are visited; fields of any superclass
            // between it and BaseBean are not filled.
            for (Field field : getClass().getDeclaredFields()) {
                field.setAccessible(true);
                String name = field.getName();
                Object value = null;
                // A field is filled only when the key exists with a non-null value; absent or null
                // keys leave the field at its current value, so defaults set in a subclass
                // survive.
                if ( !(name.equals("json")) && !name.equalsIgnoreCase("serialVersionUID") && obj.has(name)
                        && !obj.isNull(name)) {
                    // Field names are compared case-insensitively here, but obj is read with the
                    // field's exact name. Object-valued keys become child beans, array-valued keys
                    // go through the init helpers, and the first matching branch wins.
                    if (name.equalsIgnoreCase("comuBrief")) {
                        JSONObject obj_temp = obj.getJSONObject(name);
                        value = new GroupBriefBean();
                        ((GroupBriefBean) value).setJson(obj_temp);
                    } else if (name.equalsIgnoreCase("community")) {
                        JSONObject obj_temp = obj.getJSONObject(name);
                        value = new GroupInfoBean();
                        ((GroupInfoBean) value).setJson(obj_temp);
                    }else if (name.equalsIgnoreCase("user")) {
                        JSONObject obj_temp = obj.getJSONObject(name);
                        value = new UserBean();
                        ((UserBean) value).setJson(obj_temp);
                    }
                    else if (name.equalsIgnoreCase("to_user")) {
                        JSONObject obj_temp = obj.getJSONObject(name);
                        value = new UserBean();
                        ((UserBean) value).setJson(obj_temp);
                    }
                    else if (name.equalsIgnoreCase("friend")) {
                        JSONObject obj_temp = obj.getJSONObject(name);
                        value = new UserBean();
                        ((UserBean) value).setJson(obj_temp);
                    }else if (name.equalsIgnoreCase("actionMsg")) {
                        JSONObject obj_temp = obj.getJSONObject(name);
                        value = new ActionMsgBean();
                        ((ActionMsgBean) value).setJson(obj_temp);
                    } else if (name.equalsIgnoreCase("images")) {
                        JSONArray array = obj.getJSONArray(name);
                        value = initImages(array);
                    } else if (name.equalsIgnoreCase("comments")) {
                        JSONArray array = obj.getJSONArray(name);
                        value = initComments(array);
                    } else if (name.equalsIgnoreCase("result")) {
                        JSONArray array = obj.getJSONArray(name);
                        value = initResult(array);
                    } else if (name.equalsIgnoreCase("replies")) {
                        JSONArray array = obj.getJSONArray(name);
                        value = initReplies(array);
                    } else if (name.equalsIgnoreCase("tags")) {
                        JSONArray array = obj.getJSONArray(name);
                        value = initTags(array);
                    } else if (name.equalsIgnoreCase("praisers")) {
                        JSONArray array = obj.getJSONArray(name);
                        value = initPraise(array);
                    } else if (name.equalsIgnoreCase("routes")) {
                        JSONArray array = obj.getJSONArray(name);
                        value = initRoutes(array);
                    } else if (name.equalsIgnoreCase("tags")) {
                        JSONArray array = obj.getJSONArray(name);
                        value = initTagsBean(array);
                    } else if (name.equalsIgnoreCase("presenters")) {
                        JSONArray array = obj.getJSONArray(name);
                        value = initFlowerInfo(array);
                    } else if (name.equalsIgnoreCase("graffitis")) {
                        JSONArray array = obj.getJSONArray(name);
                        value = initGraffitis(array);
                    } else if (obj.get(name) instanceof String) {
                        value = obj.getString(name);
                    } else if (obj.get(name) instanceof Number) {
                        value = obj.getString(name);
                    } else if (obj.get(name) instanceof Boolean) {
                        value = obj.getBoolean(name);
                    } else {
                        // Other values, such as a nested object or array under a name with no
                        // branch above, become an empty string.
                        value = "";
                    }
                    LogUtil.logInfo(name + ":::" + value);
                    // The value must fit the field's declared type; a mismatch, such as text set
                    // on an int field, throws, and the catch below then ends the loop, leaving
                    // later fields unset.
                    field.set(this, value);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts each declared field of the runtime class under its own name with its raw value, so
     * children stay bean objects rather than nested JSON. A null field adds no key, and on any
     * exception the object filled so far is returned.
     */
    public JSONObject toJson() {
        JSONObject obj = new JSONObject();
        try {
            for (Field field : getClass().getDeclaredFields()) {
                obj.put(field.getName(), field.get(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;

    }


	/**
	 * The object's keys whose values are not objects: for beans that build their nested objects
	 * themselves, by a kind BaseBean does not know.
	 */
	protected static JSONObject withoutObjects(JSONObject obj) throws JSONException {
		// Copies the keys whose values are not JSONObjects, in the order keys() yields them;
		// arrays and JSON null are kept. For {"a":1,"b":{"c":2},"d":[3]} the result is
		// {"a":1,"d":[3]}.
		JSONObject plain = new JSONObject();
		java.util.Iterator keys = obj.keys();
		while (keys.hasNext()) {
			String key = (String) keys.next();
			if (!(obj.get(key) instanceof JSONObject)) {
				plain.put(key, obj.get(key));
			}
		}
		return plain;
	}
}
