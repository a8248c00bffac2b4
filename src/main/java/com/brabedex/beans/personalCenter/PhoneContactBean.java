/*
 * Plain holder for a phone contact. It does not extend BaseBean and parses no JSON, so every field
 * is set through its setters.
 */
package com.brabedex.beans.personalCenter;

import android.net.Uri;

/** A contact of the phone's address book, offered for an invitation. */
public class PhoneContactBean {
	private String name;
	private String phoneNumber;
	private Uri portraitUri;
	/**
	 * Starts false. setSelected toggles it and isSelected reads it back to collect the contacts to
	 * invite.
	 */
	private boolean selected;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public Uri getPortraitUri() {
		return portraitUri;
	}

	public void setPortraitUri(Uri portraitUri) {
		this.portraitUri = portraitUri;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
