package com.brabedex.beans;

/**
 * Bean for one graffiti entry. Its package-private fields are filled by BaseBean.setJson, and
 * "user" becomes a nested UserBean. No serialVersionUID is declared, so serialization uses the
 * computed default.
 */
public class GraffitisBean extends BaseBean {
    String graffiti;
    String id;
    String object_id;
    String object_type;
    /**
     * Coordinates are kept as text: a JSON number 3 or 0.5 arrives as "3" or "0.5".
     */
    String rate_x;
    String rate_y;
    String uid;
    UserBean user;
    /**
     * @return the graffiti
     */
    public String getGraffiti() {
        return graffiti;
    }
    /**
     * @return the id
     */
    public String getId() {
        return id;
    }
    /**
     * @return the object_id
     */
    public String getObject_id() {
        return object_id;
    }
    /**
     * @return the object_type
     */
    public String getObject_type() {
        return object_type;
    }
    /**
     * @return the rate_x
     */
    public String getRate_x() {
        return rate_x;
    }
    /**
     * @return the rate_y
     */
    public String getRate_y() {
        return rate_y;
    }
    /**
     * @return the uid
     */
    public String getUid() {
        return uid;
    }
    /**
     * @return the user
     */
    public UserBean getUser() {
        return user;
    }
    /**
     * @param graffiti the graffiti to set
     */
    public void setGraffiti(String graffiti) {
        this.graffiti = graffiti;
    }
    /**
     * @param id the id to set
     */
    public void setId(String id) {
        this.id = id;
    }
    /**
     * @param object_id the object_id to set
     */
    public void setObject_id(String object_id) {
        this.object_id = object_id;
    }
    /**
     * @param object_type the object_type to set
     */
    public void setObject_type(String object_type) {
        this.object_type = object_type;
    }
    /**
     * @param rate_x the rate_x to set
     */
    public void setRate_x(String rate_x) {
        this.rate_x = rate_x;
    }
    /**
     * @param rate_y the rate_y to set
     */
    public void setRate_y(String rate_y) {
        this.rate_y = rate_y;
    }
    /**
     * @param uid the uid to set
     */
    public void setUid(String uid) {
        this.uid = uid;
    }
    /**
     * @param user the user to set
     */
    public void setUser(UserBean user) {
        this.user = user;
    }

}
