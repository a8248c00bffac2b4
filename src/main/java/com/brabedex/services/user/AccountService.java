/*
 * Builds member-module requests and hands them to HttpClient2. Login goes as a GET with the
 * account and password in the URL query. Every other action goes through post as form pairs. Each
 * request carries a type number (1201 to 1207) so one listener can tell the answers apart. Login
 * state and uid are only read from AccountManager. getContacts does not use the server: it reads
 * the device's phone numbers from the contacts provider.
 */
package com.brabedex.services.user;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.brabedex.beans.personalCenter.PhoneContactBean;
import com.brabedex.callback.ResponseListener;
import com.brabedex.services.account.AccountManager;
import com.brabedex.util.AppContextHolder;
import com.brabedex.util.http.HttpClient2;
import com.brabedex.util.http.HttpRequest;
import com.brabedex.xingfan.lib.WeMediaApplication;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * Login, registration and the phone and e-mail of an account, on the server (module "member").
 * HttpUtils keeps the session cookie of the user_login, phone_register2_1 and email_register
 * answers under the uid they name.
 */
public class AccountService {
	private static final String MEMBER_URL = "http://api.weapp.example/index.php/member/";
	private static AccountService instance;

	/**
	 * synchronized so that two threads calling for the first time at once still share one
	 * instance.
	 */
	public static synchronized AccountService getInstance() {
		if (instance == null) {
			instance = new AccountService();
		}
		return instance;
	}

	public boolean isLogin() {
		return AccountManager.getInstance().isLoggedIn();
	}

	public String getUid() {
		return AccountManager.getInstance().getUid();
	}

	/** Logs in with a phone number or e-mail (1203); data is [account]. */
	public void login(String account, String password, ResponseListener listener) {
		HttpRequest request = new HttpRequest();
		request.setType(1203);
		// Uri.encode escapes characters such as & and = so they cannot split the query; a password
		// "a&b" is sent as "a%26b".
		request.setUrl(MEMBER_URL + "user_login?account=" + Uri.encode(account) + "&password="
				+ Uri.encode(password));
		request.setListener(listener);
		HttpClient2.execute(request);
	}

	/** Has the server text a verification code to the phone (1202). */
	public void requestVerifyCode(String phone, ResponseListener listener) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("mobile", phone));
		post(1202, "send_verify_code", params, listener);
	}

	/**
	 * Same request and same type 1202 as requestVerifyCode, so the listener handles both alike.
	 */
	public void sendVerifyCode(String phone, ResponseListener listener) {
		requestVerifyCode(phone, listener);
	}

	/**
	 * Registers by phone, or binds the phone to the logged-in account (1201). hasPassword: the
	 * password given is the account's own, not a new one.
	 */
	public void registerPhone(String phone, String code, String password, ResponseListener listener,
			boolean hasPassword) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("mobile", phone));
		params.add(new BasicNameValuePair("code", code));
		params.add(new BasicNameValuePair("password", password));
		// The flag goes to the server as the string "1" or "0".
		params.add(new BasicNameValuePair("has_password", hasPassword ? "1" : "0"));
		post(1201, "phone_register2_1", params, listener);
	}

	/** Sets the password of the account of this phone, proven by the code sent to it (1204). */
	public void submitPassword(String phone, String code, String password, ResponseListener listener) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("mobile", phone));
		params.add(new BasicNameValuePair("code", code));
		params.add(new BasicNameValuePair("password", password));
		post(1204, "phone_password", params, listener);
	}

	/** Registers by e-mail, or binds the e-mail to the logged-in account (1205). */
	public void registerEmail(String email, String password, ResponseListener listener,
			boolean hasPassword) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("email", email));
		params.add(new BasicNameValuePair("password", password));
		params.add(new BasicNameValuePair("has_password", hasPassword ? "1" : "0"));
		post(1205, "email_register", params, listener);
	}

	/** Changes the e-mail of the logged-in account, given its password (1206). */
	public void bindEmail(String email, String password, ResponseListener listener) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("email", email));
		params.add(new BasicNameValuePair("password", password));
		post(1206, "modify_email", params, listener);
	}

	/** Changes the phone of the logged-in account, given its password and the code (1207). */
	public void modifyPhone(String phone, String password, String code, ResponseListener listener) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("mobile", phone));
		params.add(new BasicNameValuePair("password", password));
		params.add(new BasicNameValuePair("code", code));
		post(1207, "modify_phone", params, listener);
	}

	/**
	 * Shared by all POST actions. The URL is MEMBER_URL followed by the action name, the pairs go
	 * in the body, and the listener gets the answer under the given type.
	 */
	private void post(int type, String action, List<NameValuePair> params, ResponseListener listener) {
		HttpRequest request = new HttpRequest();
		request.setType(type);
		request.setUrl(MEMBER_URL + action);
		request.setParams(params);
		request.setListener(listener);
		HttpClient2.executePost(request);
	}

	/** The phone's contacts that have a number, one entry per number, by name. */
	public List<PhoneContactBean> getContacts() {
		List<PhoneContactBean> contacts = new ArrayList<PhoneContactBean>();
		// Either holder supplies the application context, which is what the ContentResolver is
		// taken from.
		Context context = AppContextHolder.application != null ? AppContextHolder.application
				: WeMediaApplication.instance;
		ContentResolver resolver = context.getContentResolver();
		// The projection fixes the column positions read below: 0 contact id, 1 name, 2 number, 3
		// photo id. Reordering it means changing those indexes. Rows come sorted by display name,
		// and a contact with two numbers yields two rows, so two entries.
		Cursor cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
				new String[] { ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
						ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
						ContactsContract.CommonDataKinds.Phone.NUMBER,
						ContactsContract.CommonDataKinds.Phone.PHOTO_ID }, null, null,
				ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
		// The provider can return no cursor; the caller then gets an empty list instead of an
		// exception.
		if (cursor == null) {
			return contacts;
		}
		try {
			while (cursor.moveToNext()) {
				String number = cursor.getString(2);
				// Rows with a missing or blank number are skipped, so each entry has something to
				// dial.
				if (number == null || number.trim().length() == 0) {
					continue;
				}
				PhoneContactBean contact = new PhoneContactBean();
				contact.setName(cursor.getString(1));
				// Only spaces and dashes are removed: "138 1234-5678" becomes "13812345678", while
				// characters such as "+" or parentheses stay.
				contact.setPhoneNumber(number.replace(" ", "").replace("-", ""));
				// A photo id above 0 marks a contact with a photo. The portrait URI is the
				// contact's own URI, built from the contact id in column 0, not from the photo
				// row.
				if (cursor.getLong(3) > 0) {
					contact.setPortraitUri(ContentUris.withAppendedId(
							ContactsContract.Contacts.CONTENT_URI, cursor.getLong(0)));
				}
				contacts.add(contact);
			}
		} finally {
			// Closed in finally, so the cursor is released even if reading a row throws.
			cursor.close();
		}
		return contacts;
	}
}
