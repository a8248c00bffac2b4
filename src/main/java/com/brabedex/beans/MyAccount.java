/*
 * Mutable account record whose id is an int, unlike the string uid of UserBean. nickname and
 * verified have setters but no getters, so only id and avatar can be read back.
 */
package com.brabedex.beans;

/** The account that AccountHolder keeps in AppConfig.account. */
public class MyAccount {
	private int id;
	private String avatar;
	private String nickname;
	private boolean verified;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setVerified(boolean verified) {
		this.verified = verified;
	}
}
