/*
 * Profile fields come from the AccountManager singleton in initViews and are refreshed in onResume
 * when its profile-changed flag is set. Nickname, password and signature edits open their own
 * activities. The avatar dialog hands off to album and camera listeners, and onActivityResult
 * sends their images to the system crop screen. handleCropResult then encodes the cropped bitmap
 * and uploads it, and a successful reply stores the new bitmap and head URL back in
 * AccountManager.
 */
package com.brabedex.xingfan.lib.activity.personalCenter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.brabedex.callback.ResponseListener;
import com.brabedex.services.account.AccountManager;
import com.brabedex.util.CommonUtils;
import com.brabedex.util.ImageLoader;
import com.brabedex.util.ToastUtil;
import com.brabedex.util.http.HttpResponse2;
import com.brabedex.view.custom.RoundImageView;
import com.brabedex.xingfan.lib.ActionBarActivity;
import com.brabedex.xingfan.lib.R;
import com.brabedex.xingfan.lib.activity.AlbumListener;
import com.brabedex.xingfan.lib.activity.CameraListener;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Shows and edits the nickname, signature and avatar. An avatar change goes from the album or
 * camera, through a crop, to an upload whose reply arrives in onResponse.
 */
public class PersonalInfoActivity extends ActionBarActivity implements
		ResponseListener {

	private RoundImageView avatarView;

	private TextView nicknameText;
	private TextView signatureText;
	/**
	 * Last cropped avatar as Base64 text and as a bitmap. The bitmap is kept so onResponse can
	 * publish it once the server accepts the upload.
	 */
	private String avatarBase64;
	private Bitmap avatarBitmap;

	private void initViews() {
		try {
			nicknameText = (TextView) findViewById(R.id.personal_center_activity_info_nickname);
			signatureText = (TextView) findViewById(R.id.personal_center_activity_info_signature);
			avatarView = (RoundImageView) this
					.findViewById(R.id.personal_center_activity_modify_portrait);

			nicknameText.setText(AccountManager.getInstance().getUserInfo()
					.getNickname());
			signatureText.setText(AccountManager.getInstance().getUserInfo()
					.getUser_signature());

			// A cached bitmap in AccountManager takes precedence over loading the head URL.
			if (AccountManager.getInstance().getAvatarBitmap() != null) {
				avatarView.setImageBitmap(AccountManager.getInstance()
						.getAvatarBitmap());
			} else {
				ImageLoader.displayImage(avatarView, AccountManager
						.getInstance().getUserInfo().getUser_head_img());
			}
		} catch (Exception e) {
			// The exception is only printed, which can leave later views unset.
			e.printStackTrace();
		}
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.personal_center_activity_personal_info);

		initViews();

	}

	@Override
	public void onResponse(int type, HttpResponse2 response) {

		try {
			if (response.getCode() == 0) {
				ToastUtil.showToast(this, "修改成功");
				// The bitmap from the last crop becomes the shared avatar only after the server
				// accepts it.
				AccountManager.getInstance().setAvatarBitmap(avatarBitmap);
				avatarView.setImageBitmap(avatarBitmap);
				// Raises the shared flag that onResume checks before refreshing the text fields.
				AccountManager.getInstance().setProfileChanged(true);

				// The new head URL comes from the reply's user_head_img. If the key is missing,
				// the exception is printed after the bitmap and flag are already set.
				AccountManager
						.getInstance()
						.setUserField(
								"user_head_img",
								((JSONObject) response.getData())
										.getString("user_head_img"));
			} else {
				ToastUtil.showToast(this,
						CommonUtils.getErrorMessage(response));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	public void cropImage(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1); // 裁剪框比例
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 150); // 输出图片大小
		intent.putExtra("outputY", 150);
		// return-data puts the cropped bitmap in the result extras under "data", where
		// handleCropResult reads it; request code 3 brings it back through onActivityResult.
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 3); // 启动剪裁
	}

	public void back(View view) {
		onBackPressed();
	}

	public void modifyNickname(View view) {
		startActivity(new Intent(this, PersonalModifyNicknameActivity.class));
	}

	public void modifyPassword(View view) {
		// A phone that is not null, or an email that is neither null nor empty, allows the
		// password screen; with neither, only a toast is shown.
		if (AccountManager.getInstance().getPhone() == null
				&& (AccountManager.getInstance().getUserInfo().getEmail() == null || AccountManager
						.getInstance().getUserInfo().getEmail().equals(""))) {
			ToastUtil.showToast(this, "你未绑定手机且无邮箱，暂无密码");
		} else {
			startActivity(new Intent(this,
					PersonalModifyPasswordActivity.class));
		}

	}

	public void modifyPortrait(View view) {
		// The negative button starts the album path and the positive button the camera; both
		// listeners receive this activity.
		new AlertDialog.Builder(this).setTitle("设置头像...")
				.setNegativeButton("相册", new AlbumListener(this))
				.setPositiveButton("拍照", new CameraListener(this)).show();

	}

	public void modifySignature(View view) {
		startActivity(new Intent(this, PersonalModifySignatrueActivity.class));
	}

	/**
	 * Code 1 brings a picked image URI in data. Code 2 crops the fixed file xiaoma.jpg in external
	 * storage. Code 3 is the crop result. resultCode is checked only for code 2.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1:
			if (data != null) {
				cropImage(data.getData());
			}
			break;
		case 2:
			if (resultCode == RESULT_OK) {
				cropImage(Uri.fromFile(new File(Environment
						.getExternalStorageDirectory() + "/xiaoma.jpg")));
			}
			break;
		case 3:
			if (data != null) {
				handleCropResult(data);
			}
			break;
		default:
			break;
		}
		// The base handler runs for every request code after the cases above.
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void handleCropResult(Intent picdata) {
		// Without extras or without a "data" bitmap, the crop returned nothing and no upload
		// happens.
		Bundle extras = picdata.getExtras();
		if (extras != null) {
			avatarBitmap = extras.getParcelable("data");
			if (avatarBitmap != null) {

				BitmapDrawable d = new BitmapDrawable(avatarBitmap);
				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				// PNG is lossless, so the quality value 60 does not change the bytes.
				avatarBitmap.compress(Bitmap.CompressFormat.PNG, 60, stream);
				byte[] bitmapBytes = stream.toByteArray();
				avatarView.setImageDrawable(d);
				// Base64.DEFAULT inserts a line break every 76 output characters.
				avatarBase64 = Base64.encodeToString(bitmapBytes,
						Base64.DEFAULT);

				if (avatarBase64 != null) {
					// The upload carries the Base64 image under "avatar" and the signed-in uid;
					// AccountManager delivers the reply to onResponse.
					List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
					params.add(new BasicNameValuePair("avatar", avatarBase64));
					params.add(new BasicNameValuePair("uid", AccountManager
							.getInstance().getUserInfo().getUid()));
					AccountManager.getInstance().uploadAvatar(this, params);
				}
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);

		// The flag is checked but not cleared here, so every later resume refreshes again.
		if (AccountManager.getInstance().isProfileChanged()) {
			nicknameText.setText(AccountManager.getInstance().getUserInfo()
					.getNickname());

			signatureText.setText(AccountManager.getInstance().getUserInfo()
					.getUser_signature());
		}
	}

}
