/*
 * Static accessors over the shared AppConfig.account object. The getters return -1 or null while
 * no account exists. Every setter except setAccount first creates an empty MyAccount when none is
 * set, so fields can be filled one at a time in any order. setAccount replaces the whole object,
 * and may set it to null.
 */
package com.brabedex.feed;

import com.brabedex.beans.MyAccount;
import com.brabedex.util.AppConfig;

public class AccountHolder {

	public static int getAccountId() {
		return AppConfig.account != null ? AppConfig.account.getId()
				: -1;
	}

	public static void setAccountId(int id) {
		if (AppConfig.account == null) {
			AppConfig.account = new MyAccount();
		}
		AppConfig.account.setId(id);

	}

	public static void setAccount(MyAccount account) {
		AppConfig.account = account;

	}

	public static void setAvatar(String avatar) {
		if (AppConfig.account == null) {
			AppConfig.account = new MyAccount();
		}
		AppConfig.account.setAvatar(avatar);
	}
	
	public static void setVerified(boolean verified) {
		if (AppConfig.account == null) {
			AppConfig.account = new MyAccount();
		}
		AppConfig.account.setVerified(verified);
	}
	
	public static String getAvatar() {
		return AppConfig.account != null ? AppConfig.account.getAvatar() : null;
	}

	public static void setNickname(String nickname) {
		if (AppConfig.account == null) {
			AppConfig.account = new MyAccount();
		}
		AppConfig.account.setNickname(nickname);
	}
	
}
