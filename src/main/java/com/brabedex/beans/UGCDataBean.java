/*
 * medias is a raw List, so readers cast each element to UGCMediaFileBean and must skip null slots.
 * text and groupID are plain strings.
 */
package com.brabedex.beans;

import java.util.List;

/**
 * A post from the older compose screen: its text, its group and its image slots
 * (UGCMediaFileBean, null for an empty slot).
 */
public class UGCDataBean {
	private String text;
	private String groupID;
	private List medias;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getGroupID() {
		return groupID;
	}

	public void setGroupID(String groupID) {
		this.groupID = groupID;
	}

	public List getMedias() {
		return medias;
	}

	public void setMedias(List medias) {
		this.medias = medias;
	}
}
