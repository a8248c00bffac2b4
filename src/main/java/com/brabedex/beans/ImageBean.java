package com.brabedex.beans;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Suppresses the lint check that a Parcelable declare a CREATOR; this class declares none.
 */
@SuppressLint("ParcelCreator")
public class ImageBean extends BaseBean implements Parcelable {
    private static final long serialVersionUID = 1L;
    private String des;
    private String height;
    private String id;
    private String imgUrl;
    private String path;
    private String source_id;
    private String width;

    private String imgIdx;

    /**
     * Raw list filled from "graffitis" through initGraffitis. It holds GraffitisBean elements in
     * array order.
     */
    List graffitis;

    public String getImgIdx() {
        return imgIdx;
    }

    public void setImgIdx(String imgIdx) {
        this.imgIdx = imgIdx;
    }


    /**
     * @return the des
     */
    public String getDes() {
        return des;
    }

    public List getGraffitis() {
        return graffitis;
    }

    public void setGraffitis(List graffitis) {
        this.graffitis = graffitis;
    }

    /**
     * @return the height
     */
    public String getHeight() {
        return height;
    }


    /**
     * @return the id
     */
    public String getId() {
        return id;
    }


    /**
     * @return the imgUrl
     */
    public String getImgUrl() {
        return imgUrl;
    }


    /**
     * @return the path
     */
    public String getPath() {
        return path;
    }


    /**
     * @return the source_id
     */
    public String getSource_id() {
        return source_id;
    }


    /**
     * @return the width
     */
    public String getWidth() {
        return width;
    }


    /**
     * @param des the des to set
     */
    public void setDes(String des) {
        this.des = des;
    }


    /**
     * @param height the height to set
     */
    public void setHeight(String height) {
        this.height = height;
    }


    /**
     * @param id the id to set
     */
    public void setId(String id) {
        this.id = id;
    }


    /**
     * @param imgUrl the imgUrl to set
     */
    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }


    /**
     * @param path the path to set
     */
    public void setPath(String path) {
        this.path = path;
    }


    /**
     * @param source_id the source_id to set
     */
    public void setSource_id(String source_id) {
        this.source_id = source_id;
    }


    /**
     * @param width the width to set
     */
    public void setWidth(String width) {
        this.width = width;
    }

    @Override
    public int describeContents() {
        // 0 means the flattened form holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {

    }
}
