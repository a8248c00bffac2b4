/*
 * Composes a post for the group passed in the intent extra "group": text plus media placed into a
 * grid of slots. showPickDialog records which slot to fill and offers the album or the camera.
 * onActivityResult hands the chosen Uri or camera file to setMedia, which builds a
 * UGCMediaFileBean and stores it in that slot. upload sends the text, the group id and the slot
 * list through PraiseService. onResponse handles request 3001: on success it resets the form and
 * saves the group as JSON.
 */
package com.brabedex.xingfan.lib.activity.ugc;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.brabedex.adapter.ugc.UGCImagesAdapter;
import com.brabedex.beans.GroupInfoBean;
import com.brabedex.beans.UGCDataBean;
import com.brabedex.beans.UGCMediaFileBean;
import com.brabedex.callback.ResponseListener;
import com.brabedex.services.PraiseService;
import com.brabedex.util.CommonUtils;
import com.brabedex.util.FileUtil;
import com.brabedex.util.FileType;
import com.brabedex.util.ToastUtil;
import com.brabedex.util.http.HttpResponse2;
import com.brabedex.util.BitmapUtil;
import com.brabedex.xingfan.lib.BaseActivity;
import com.brabedex.xingfan.lib.R;
import com.brabedex.xingfan.lib.activity.AlbumListener;
import com.brabedex.xingfan.lib.activity.CameraListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class UGCMainActivity extends BaseActivity implements ResponseListener {
	EditText contentEditText;
	/**
	 * The slot chosen in showPickDialog, which the next setMedia call overwrites.
	 */
	private int selectedIndex = 0;
	
	GridView imageGrid;
	UGCImagesAdapter imageAdapter;
	
	GroupInfoBean group;
	/**
	 * Slot list shared with imageAdapter; a null entry is an empty slot.
	 */
	List mediaList;
	
	private void initViews() {
		contentEditText = (EditText) findViewById(R.id.ugc_activity_text);
		imageGrid = (GridView) findViewById(R.id.ugc_images);
		imageAdapter = new UGCImagesAdapter(this);
		
		//默认的空占位Item
		mediaList = new ArrayList();
		// Six null placeholders give the grid six empty slots to start.
		for (int i = 0; i < 6; i++) {
			mediaList.add(null);
		}
		
		imageAdapter.setItems(mediaList);
		imageGrid.setAdapter(imageAdapter);
	}


	@Override
	public void onResponse(int requestCode, HttpResponse2 response) {
		switch (requestCode) {
		// 3001 is the only request code handled; replies with any other code are ignored.
		case 3001:// 上传话题
			try {
				ToastUtil.dismissPopup();

				if (response.getCode() == 0) {// 成功
					ToastUtil.showToast(UGCMainActivity.this, "上传成功");
					contentEditText.setText("");
					
					// After a successful upload the list shrinks to a single empty slot, not the
					// six made in initViews.
					mediaList.clear();
					mediaList.add(null);
					imageAdapter.setItems(mediaList);

					// The group is saved as compact JSON under the key "group" in the preferences
					// named after NewUGCMainActivity, not this class.
					String text = group.getJson().toString(0);
					SharedPreferences pref = getSharedPreferences(NewUGCMainActivity.class.getName(),
							Activity.MODE_PRIVATE);
					Editor editor = pref.edit();
					editor.putString("group", text).commit();

				} else {
					String message = CommonUtils.getErrorMessage(response);
					ToastUtil.showToast(UGCMainActivity.this, message);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
	}
	
	
	public void setMedia(Object obj) {
		if (obj == null) 
			return;
		
		File originFile = null;
		// An album result arrives as a Uri and is resolved to a file, and a camera result is the
		// file itself. Any other type, or a Uri that resolves to null, is ignored.
		if (obj instanceof Uri) {// 相册
			originFile = CommonUtils.getFileFromUri((Uri) obj);
		} else if (obj instanceof File) {// 拍摄
			originFile = (File) obj;
		}
		
		if (originFile == null)
			return;
		
		UGCMediaFileBean bean = new UGCMediaFileBean();
		bean.setFileType(CommonUtils.getFileType(originFile.getAbsolutePath()));
		
		// GIFs keep their raw bytes, because decoding to a Bitmap would lose the animation. Other
		// types are decoded, kept as a Bitmap for display and re-encoded to bytes for upload.
		if (bean.getFileType() == FileType.GIF) {
			byte[] data = FileUtil.readFileBytes(originFile);
			bean.setFileData(data);
		} else {
			Bitmap bitmap = BitmapUtil.decodeBitmap(originFile);
			bean.setBitMap(bitmap);
			
			byte[] data = BitmapUtil.bitmapToBytes(bitmap);
			bean.setFileData(data);
		}
		
		bean.setFileName(originFile.getName());
		bean.setFilePath(originFile.getAbsolutePath());
		
		// Overwrites the slot recorded by showPickDialog; the index must be within the current
		// list size.
		mediaList.set(selectedIndex, bean);
		imageAdapter.setItems(mediaList);
	}
	/**
	 * 弹出选择器
	 */
	public void showPickDialog(int index) {
		// The index is stored before the dialog opens, so the later result knows which slot to
		// fill.
		selectedIndex = index;
		new AlertDialog.Builder(UGCMainActivity.this)
				.setTitle("选择文件...")
				.setNegativeButton("相册",
						new AlbumListener(this)).setPositiveButton("拍照", 
								new CameraListener(this))
				.show();
	}
	public void back(View target) {
		onBackPressed();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results that are not RESULT_OK are ignored; the super call runs either way.
		if (resultCode != Activity.RESULT_OK) {
		} else {
			switch (requestCode) {
			// Code 1 carries the album Uri in data; code 2 reads the photo from a fixed file in
			// external storage.
			case 1:
				// 从相册选择的图片
				if (data != null)
					setMedia(data.getData());
				break;
			case 2:
				// 相机拍摄的照片
				setMedia(new File(Environment.getExternalStorageDirectory()
					+ "/xiaoma.jpg"));
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ugc_activity_main);

		group = (GroupInfoBean) getIntent().getSerializableExtra("group");
		// Without a group extra, initViews is skipped and the screen keeps only its layout.
		if (group == null) 
			return;
		
		initViews();
	}

	
	public void upload(View target) {
		UGCDataBean bean = new UGCDataBean();
		
		bean.setText(contentEditText.getText().toString());
		bean.setGroupID(group.getCommunity_id());
		bean.setMedias(mediaList);
		
		// The request goes out before the progress popup shows; onResponse dismisses the popup
		// when the reply arrives.
		PraiseService.getInstance().uploadUGC(bean, this);
		ToastUtil.showPopup(this);
	}
	
}
