/*
 * Collects a name, description and contact for a group application and sends them with
 * GroupService.applyToGroup; onResponse clears the form on status 0. It also lets the user take an
 * avatar from the album or the camera, crops it to 150x150 and uploads it Base64-encoded. The
 * upload answers through the same onResponse, which handles only code 2008. onActivityResult
 * chains the steps: results 1 and 2 lead to cropImage, whose result 3 starts the upload.
 */
package com.brabedex.xingfan.lib.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;

import com.brabedex.callback.ResponseListener;
import com.brabedex.services.GroupService;
import com.brabedex.services.account.AccountManager;
import com.brabedex.util.CommonUtils;
import com.brabedex.util.ToastUtil;
import com.brabedex.util.http.HttpClient2;
import com.brabedex.util.http.HttpRequest;
import com.brabedex.util.http.HttpResponse2;
import com.brabedex.xingfan.lib.ActionBarActivity;
import com.brabedex.xingfan.lib.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class CreateGroupActivity extends ActionBarActivity implements ResponseListener{

	private EditText groupNameEdit;
	private EditText aboutEdit;
	private EditText contactEdit;

	/**
	 * Taken from the "type" extra, -1 if absent; submit sends it as community_type.
	 */
	private int type;
	
	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		type = getIntent().getIntExtra("type", -1);
		setContentView(R.layout.group_activity_create_group);
		
		groupNameEdit = (EditText) findViewById(R.id.create_group_activity_group_name);
		aboutEdit = (EditText) findViewById(R.id.create_group_activity_group_about);
		contactEdit = (EditText) findViewById(R.id.create_group_activity_group_contact);
	}

	public void showPhoto(View view){
		// The negative button is the album and the positive one the camera; their results arrive
		// in onActivityResult as codes 1 and 2.
		new AlertDialog.Builder(this).setTitle("设置头像...")
	    .setNegativeButton("相册", new AlbumListener(this))
	    .setPositiveButton("拍照", new CameraListener(this)).show();
	}

	public void back(View v) {
		onBackPressed();
	}

	@SuppressWarnings({ "all" })
	@Override
	public void onResponse(int requestCode, HttpResponse2 response) {
		// the avatar's upload (onActivityResult) answers here too: only the application's answer counts
		if (requestCode != 2008) {
			return;
		}
		try {
			if (response.getStatus() == 0) {
				groupNameEdit.setText("");
				aboutEdit.setText("");
				contactEdit.setText("");
				ToastUtil.showToast(CreateGroupActivity.this, "申请星团成功，请耐心等待管理人员的联系");
			} else {
				ToastUtil.showToast(CreateGroupActivity.this,
						CommonUtils.getErrorMessage(response));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Asks the system crop action for a 1:1 bitmap of 150x150 returned inside the result extras
	 * ("return-data"), and delivers it as request code 3.
	 */
	public void cropImage(Uri uri) {//裁切照片

		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);//裁切框的比例，1：1
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 150);//输出的图片大小
		intent.putExtra("outputY", 150);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 3);

	}
	
	@SuppressWarnings("deprecation")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1:
			// A picked image arrives as a uri in data; with no data nothing happens.
			if (data != null) {
				Uri uri = data.getData();
				cropImage(uri);
			}
			break;
		case 2:
			// The camera result is read from a fixed file in external storage, so only the result
			// code is checked.
			if (resultCode == RESULT_OK) {
				File temp = new File(Environment.getExternalStorageDirectory() + "/xiaoma.jpg");
				cropImage(Uri.fromFile(temp));
			}
			break;
		case 3:
			if (data != null) {
				Bundle extras = data.getExtras();
				if (extras != null) {

					// The cropped bitmap is read from the "data" extra and compressed to JPEG at
					// quality 60; Base64.DEFAULT adds line breaks to the encoded text.
					Bitmap photo = (Bitmap) extras.getParcelable("data");
					Drawable drawable = new BitmapDrawable(photo);
			        ByteArrayOutputStream baos= new  ByteArrayOutputStream();
			        photo.compress(Bitmap.CompressFormat.JPEG, 60, baos);
			        byte [] bytes=baos.toByteArray();  
			        
			        HttpRequest request=new HttpRequest();
			        request.setUrl("http://api.app.example/index.php/member/alter_message");
			        BasicNameValuePair pairAvatar=new BasicNameValuePair("avatar",
			        		Base64.encodeToString(bytes, Base64.DEFAULT));
			        BasicNameValuePair pairXdebug=new BasicNameValuePair("XDEBUG_PROFILE","1");
					List<NameValuePair> params = new LinkedList<NameValuePair>();
					params.add(pairAvatar);
					params.add(pairXdebug);
					request.setParams(params);
					request.setListener(this);
					HttpClient2.execute(request);
				}

			}
			break;

		}
		// super runs after every case, including the ones not handled above.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Fields are checked in order, and the first empty one shows a toast and returns, so no
	 * request ever goes out with a missing field. uid is the signed-in account's id.
	 */
	public void submit(View view) {
		Map<String, String> params = new HashMap<String, String>();
		if (!TextUtils.isEmpty(groupNameEdit.getText())) {
			params.put("name", groupNameEdit.getText().toString());
		} else {
			ToastUtil.showToast(CreateGroupActivity.this, "星团名不能为空");
			return;
		}

		if (!TextUtils.isEmpty(aboutEdit.getText())) {
			params.put("desc", aboutEdit.getText().toString());
		} else {
			ToastUtil.showToast(CreateGroupActivity.this, "星团介紹不能为空");
			return;
		}

		if (!TextUtils.isEmpty(contactEdit.getText())) {
			params.put("contact", contactEdit.getText().toString());
		} else {
			ToastUtil.showToast(CreateGroupActivity.this, "联系方式不能为空");
			return;
		}

		params.put("uid", AccountManager.getInstance().getUserId());
		// the category it was opened from (-1: none)
		params.put("community_type", String.valueOf(type));

		GroupService.getInstance().applyToGroup(params, this);
	}
}
