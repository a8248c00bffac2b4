/*
 * Plain mutable holder for the splash data, with a getter and setter for every field. version is
 * an int, so a stored copy can be compared numerically with a newer offer.
 */
package com.brabedex.beans;

/** The splash cover the server offers: its image, texts and the cache version. */
public class ScreenSplash {
	/**
	 * Address of the cover image.
	 */
	private String url;
	private String title;
	private String description;
	private String sponsoredLink;
	/**
	 * Stays 0 until set.
	 */
	private int version;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getSponsoredLink() {
		return sponsoredLink;
	}

	public void setSponsoredLink(String sponsoredLink) {
		this.sponsoredLink = sponsoredLink;
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}
}
