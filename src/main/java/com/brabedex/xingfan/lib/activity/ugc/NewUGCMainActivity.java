/*
 * Collects a title, body, group and images, checks them in upload, then either publishes at once
 * or starts the image upload path. The group is chosen on a WheelView that counts as closed at
 * height 1: showGroupPanel opens it through showGroup, addPics confirms a choice while it is open,
 * and hideGroup closes it. Selected images are shared through the static ImageSelectorData lists.
 * onActivityResult adds camera shots to them, uploadImages reads them, and resetForm clears them
 * after a successful publish and in finish. onResponse handles the group list (2001) as well as
 * the token and publish replies, and always closes the progress popup first.
 */
package com.brabedex.xingfan.lib.activity.ugc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import com.uploader.model.UploadCallback;
import com.uploader.config.UploadConfig;
import com.brabedex.adapter.ugc.GroupPopupAdapter;
import com.brabedex.adapter.ugc.PublishGridAdapter;
import com.brabedex.beans.FileInfo;
import com.brabedex.beans.GroupInfoBean;
import com.brabedex.callback.ResponseListener;
import com.brabedex.services.GroupService;
import com.brabedex.services.JsonLogCallback;
import com.brabedex.services.PraiseService;
import com.brabedex.services.account.AccountManager;
import com.brabedex.util.AppConfig;
import com.brabedex.util.CommonUtils;
import com.brabedex.util.FileKeyUtil;
import com.brabedex.util.FileType;
import com.brabedex.util.FileUtils;
import com.brabedex.util.ScreenUtil;
import com.brabedex.util.StoragePaths;
import com.brabedex.util.ToastUtil;
import com.brabedex.util.http.HttpResponse2;
import com.brabedex.util.multipleImageSelector.ImageSelectorData;
import com.brabedex.view.custom.DrawableUtils;
import com.brabedex.view.custom.ResizeLayout;
import com.brabedex.view.wheelview.WheelView;
import com.brabedex.xingfan.lib.ActionBarActivity;
import com.brabedex.xingfan.lib.R;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

/**
 * Compose screen for a new post or, with is_reply, a reply. Selected images live in the static
 * ImageSelectorData lists. The image path is token request (3002), uploads, then publish response
 * (3003).
 */
@SuppressLint("NewApi")
public class NewUGCMainActivity extends ActionBarActivity implements
		ResponseListener {

	/**
	 * True when the intent supplied a group; showGroupPanel then never opens the wheel.
	 */
	private boolean groupPreset;
	private boolean isReply;
	public GridView imageGrid;
	View groupButtons;
	TextView groupNameView, groupSureButton, publishTitle;
	TextView groupCancelButton;
	EditText titleInput;
	EditText contentInput;
	ImageView groupIcon, cameraIcon;
	ResizeLayout rootLayout;
	WheelView groupWheel;
	GroupPopupAdapter groupAdapter;
	
	HorizontalScrollView photoScroll;
	String articleId;

	PublishGridAdapter imageAdapter;

	/**
	 * Destination file of the latest camera capture, read back in onActivityResult case 0.
	 */
	private String cameraImagePath = "";

	/**
	 * Candidate group from the wheel; addPics copies it to selectedGroup only when its name is not
	 * null.
	 */
	GroupInfoBean pendingGroup;
	/**
	 * Group the post is published to; upload stops while it is null. It comes from the intent,
	 * else from saved preferences, else from the wheel.
	 */
	GroupInfoBean selectedGroup;
	/**
	 * Wheel height while open. The closed state is height 1, which hideGroup sets and which
	 * showGroupPanel and addPics test.
	 */
	int groupPanelHeight = ScreenUtil.dpToPx(200.0F);
	int groupPanelExpandedHeight = ScreenUtil.dpToPx(240.0F);
	int maxTitleLength = 20;
	int largeTextSize = 16;
	int smallTextSize = 13;

	/**
	 * Must run after onCreate has read isReply, selectedGroup and articleId, because all three
	 * shape the views here.
	 */
	private void initViews() {
		groupSureButton = (TextView) findViewById(R.id.ugc_group_sure);
		groupCancelButton = (TextView) findViewById(R.id.ugc_group_canel);
		groupIcon = (ImageView) findViewById(R.id.ugc_activity_group_icon);

		publishTitle = (TextView) findViewById(R.id.ugc_publish_title);
		contentInput = (EditText) findViewById(R.id.ugc_activity_text);
		titleInput = (EditText) findViewById(R.id.ugc_activity_title);
		if (isReply) {
			publishTitle.setText("参与话题");
			contentInput.setHint("请输入内容");
		}
		cameraIcon = (ImageView) findViewById(R.id.ugc_activity_camera_icon);
		rootLayout = (ResizeLayout) findViewById(R.id.ugc_base_root);
		groupButtons = findViewById(R.id.ugc_btn_group);
		groupWheel = (WheelView) findViewById(R.id.ugc_select_group);
		groupAdapter = new GroupPopupAdapter();
		photoScroll = (HorizontalScrollView) findViewById(R.id.ugc_activity_scollview);
		// Fills the wheel from the groups the service already holds; case 2001 of onResponse fills
		// it again once the request returns.
		fillGroupWheel();
		// my groups are asked for when none are known yet; the wheel is filled again with them
		if (AccountManager.getInstance().isLoggedIn()
				&& GroupService.getInstance().getGroups().isEmpty()) {
			GroupService.getInstance().loadRelatedGroups(null, this);
		}
		groupWheel.setOnItemSelectedListener(new GroupWheelListener(this));
		groupNameView = (TextView) findViewById(R.id.ugc_activity_group);
		// A group from the intent or from preferences shows as chosen from the start.
		if (selectedGroup != null) {
			groupNameView.setText(selectedGroup.getName());
		}
		if (selectedGroup != null) {
			groupIcon.setImageResource(R.drawable.group_selected);
			groupNameView.setTextColor(getResources().getColor(
					R.color.group_selected_text_color));
		}

		
		titleInput.setOnEditorActionListener(new GroupEditorActionListener(this));
		contentInput.setOnEditorActionListener(new GroupEditorActionListener2(this));
		titleInput.setOnFocusChangeListener(new GroupFocusListener(this));
		contentInput.setOnFocusChangeListener(new GroupFocusListener2(this));
		imageGrid = (GridView) findViewById(R.id.ugc_images);
		// When an article id is present, only content is asked for, so the title field is hidden.
		if (!TextUtils.isEmpty(articleId)) {
			titleInput.setVisibility(View.GONE);
		}
		imageAdapter = new PublishGridAdapter(this);
		imageGrid.setAdapter(imageAdapter);
		imageGrid
				.setOnItemClickListener(new GroupGridItemClickListener(this));
	}

	/**
	 * Copies the service's list into a new LinkedList so the extra row never changes the service's
	 * own list. When logged in with groups, a blank bean goes first. Otherwise a null row is
	 * appended. Example: logged in with groups A and B gives rows [blank, A, B].
	 */
	private void fillGroupWheel() {
		List<GroupInfoBean> groups = new LinkedList<GroupInfoBean>(GroupService
				.getInstance().getGroups());
		if (AccountManager.getInstance().isLoggedIn() && groups.size() > 0) {
			groups.add(0, new GroupInfoBean());
		} else {
			groups.add(null);
		}
		groupAdapter.setItems(groups);
		groupWheel.setAdapter(groupAdapter);
	}

	/**
	 * Emptying the static lists and loadIndex means the next compose screen starts with no images.
	 */
	private void resetForm() {
		titleInput.setText("");
		contentInput.setText("");
		ImageSelectorData.selectedBitmaps.clear();
		ImageSelectorData.selectedPaths.clear();
		ImageSelectorData.loadIndex = 0;
		imageAdapter.refresh();
	}

	/**
	 * Every capture goes to its own file name, so an earlier photo is kept. The path is
	 * kept for onActivityResult, and request code 0 matches its case 0.
	 */
	public void openCamera() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		File file = new File(StoragePaths.sdRootDir, "diaobao_" + System.currentTimeMillis() + ".jpg");
		cameraImagePath = file.getPath();
		Uri imageUri = Uri.fromFile(file);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		startActivityForResult(intent, 0);
	}

	/**
	 * For each selected path, a GIF keeps its raw file bytes, and its size comes from the decoded
	 * first frame. Other images are decoded, adjusted by path and encoded again. The key is built
	 * from those bytes and the file type. A GroupUploadCallback receives the shared fileInfos list
	 * and this image's FileInfo.
	 */
	private void uploadImages(JSONObject result) {
		List<FileInfo> fileInfos = new ArrayList<FileInfo>();
		try {
			for (int i = 0; i < ImageSelectorData.selectedPaths.size(); i++) {
				UploadCallback uploadCallback = new UploadCallback();
				String path = ImageSelectorData.selectedPaths.get(i);
				FileType fileType = CommonUtils.getFileType(path);
				byte[] data;
				FileInfo fInfo = new FileInfo();
				File file = new File(path);
				if (fileType == FileType.GIF) {
					data = FileUtils.readBytes(file);
					Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0,
							data.length);
					fInfo.setWidth(bitmap.getWidth());
					fInfo.setHeight(bitmap.getHeight());
				} else {
					Bitmap bitmap = DrawableUtils.decodeBitmap(file);
					bitmap = DrawableUtils.adjustBitmap(bitmap, path);
					data = DrawableUtils.toBytes(bitmap);
					fInfo.setWidth(bitmap.getWidth());
					fInfo.setHeight(bitmap.getHeight());
				}
				final String key = FileKeyUtil.buildKey(data, fileType);
				fInfo.setPath(key);
				JsonLogCallback jsonCallback = new GroupUploadCallback(this, fileInfos, fInfo);
				boolean shouldUpload = true;
				// A path equal, ignoring case, to the path of an earlier FileInfo is reported
				// finished without an upload.
				for (int j = 0; j < fileInfos.size(); j++) {
					if (fileInfos.get(j).getPath().equalsIgnoreCase(path)) {
						shouldUpload = false;
						jsonCallback.onFinished();
						break;
					}
				}
				if (shouldUpload) {
					// the server marks keys it already holds with 1
					if (result.has(key) && result.getInt(key)==1) {
						jsonCallback.onFinished();
					} else {
						PraiseService.getInstance().uploadImage(key, data, uploadCallback, jsonCallback);
					}
				}
				
			}
		} catch (Exception e) {
			// The catch sits outside the loop, so one exception also skips every later image in
			// the list.
			e.printStackTrace();
		}
	}

	@Override
	public void onResponse(int requestCode, HttpResponse2 response) {
		// Closes the progress popup that upload showed before sending the request.
		ToastUtil.dismissPopup();
		switch (requestCode) {
		case 2001:
			// my groups: the service keeps them, the wheel shows them
			GroupService.getInstance().onResponse(requestCode, response);
			fillGroupWheel();
			break;
		case 3002:
			// Token reply: the token is stored in the global UploadConfig before uploadImages
			// starts, and result is handed on for the per-key check.
			try {
				if (response.getCode() == 0) {
					JSONObject jsonObject = (JSONObject) response.getData();
					JSONObject result = jsonObject.getJSONObject("result");
					UploadConfig.token = jsonObject.getString("token");
					uploadImages(result);
				} else {
					ToastUtil.showToast(this, CommonUtils.getErrorMessage(response));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 3003:
			// Publish reply: the form is cleared before the toast. Status 1 means published now;
			// any other status means the post is under review.
			try {
				if (response.getCode() == 0) {
					resetForm();
					JSONObject jsonObject = (JSONObject) response.getData();
					ToastUtil.dismissPopup();
					int status = CommonUtils.getIntFromString("status", jsonObject);
					if (status == 1) {
						ToastUtil.showToast(this,AppConfig.commentSuccess);
						
						if (isReply) {
							// For a reply, the new article_id is kept in AppConfig.ringPath.
							AppConfig.ringPath = CommonUtils.getJsonString(jsonObject, "article_id");
						}
					} else {
						ToastUtil.showToast(this, "发布成功，内容审核中...");
					}
					finish();
				} else {
					ToastUtil.showToast(this, CommonUtils.getErrorMessage(response));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
	}

	/**
	 * Has two roles. While the wheel is open it confirms the wheel's choice; while the wheel is
	 * closed it opens the image picker.
	 */
	public void addPics(View view) {
		if (groupWheel.getLayoutParams().height != 1) {
			// A pendingGroup with a null name, such as the blank first row, clears the choice and
			// brings back the placeholder text.
			if (pendingGroup != null
					&& (pendingGroup == null || pendingGroup.getName() != null)) {
				selectedGroup = pendingGroup;
				groupNameView.setText(selectedGroup.getName());
				groupIcon.setImageResource(R.drawable.group_selected);
				groupNameView.setTextColor(getResources().getColor(
						R.color.group_selected_text_color));
				hideGroup(null);
			} else {
				groupNameView.setText("请选择圈子");
				groupNameView.setTextColor(Color.parseColor("#b6b6b6"));
				groupIcon.setImageResource(R.drawable.group_normal);
				selectedGroup = null;
				hideGroup(null);
			}
		} else {
			// Example: when the grid reports 6 items, another pick is refused with a toast.
			if (imageAdapter.getCount() == 6) {
				ToastUtil.showToast(this,"亲，一次只能上传6张图片哦");
			} else {
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				View focus = getCurrentFocus();
				if (focus != null) {
					imm.hideSoftInputFromWindow(focus.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
				}
				new ImagePickerPopup(this, this, imageGrid);
			}
		}
	}

	public void scrollToEnd() {
		if (photoScroll != null) {
			// HorizontalScrollView clamps the x offset, so the measured width lands on the right
			// end.
			photoScroll.scrollTo(photoScroll.getMeasuredWidth(), 0);
		}
	}

	public void back(View view) {
		this.onBackPressed();
	}

	public void contentFocuse(View view) {
		contentInput.requestFocus();
	}

	@Override
	public void finish() {
		resetForm();
		// Every finish clears the shared selection and returns result code 666 with the launching
		// intent.
		setResult(666, getIntent());
		super.finish();
	}

	public void hideGroup(View view) {
		// Height 1, not 0, is the closed marker that showGroupPanel and addPics test.
		groupWheel.getLayoutParams().height = 1;
		groupWheel.requestLayout();
		groupSureButton.setVisibility(View.GONE);
		groupCancelButton.setVisibility(View.GONE);
		cameraIcon.setVisibility(View.VISIBLE);
		groupNameView.setVisibility(View.VISIBLE);
		groupIcon.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 0:
			// Request code 0 comes from openCamera. The path is added only on RESULT_OK and while
			// fewer than 9 paths are selected.
			if (ImageSelectorData.selectedPaths.size() < 9) {
				if (resultCode == RESULT_OK) {
					ImageSelectorData.selectedPaths.add(cameraImagePath);
				}
			}
			break;
		}
	}

	@Override
	public void onBackPressed() {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		View focus = getCurrentFocus();
		if (focus != null) {
			imm.hideSoftInputFromWindow(focus.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ugc_new_activity_main);
		// isReply and the group must be known before initViews runs.
		isReply = getIntent().getBooleanExtra("is_reply", false);
		// A group from the intent wins over the one saved as JSON under "group" in this class's
		// preferences.
		if (getIntent().getSerializableExtra("group") != null) {
			selectedGroup = (GroupInfoBean) getIntent().getSerializableExtra("group");
			groupPreset = true;
		}
		if (selectedGroup == null) {
			try {
				SharedPreferences classPrefs = getSharedPreferences(NewUGCMainActivity.class.getName(), Context.MODE_PRIVATE);
				String groups = classPrefs.getString("group", null);
				if (!TextUtils.isEmpty(groups)) {
					selectedGroup = new GroupInfoBean();
					selectedGroup.setJson(new JSONObject(groups));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Takes the article id from the intent, else from the inherited preferences.
		articleId = getIntent().getStringExtra("article_id");
		if (TextUtils.isEmpty(articleId)) {
			articleId = preferences.getString("article_id", null);
		}
		initViews();
	}

	@Override
	protected void onRestart() {
		// Another screen may have changed the static selection, so the grid and the camera icon
		// are redrawn from it.
		imageAdapter.refresh();
		if (ImageSelectorData.selectedPaths.size() == 0) {
			cameraIcon.setImageResource(R.drawable.camera_normal);
			cameraIcon.invalidate();
		} else {
			cameraIcon.setImageResource(R.drawable.camera_seleted);
			cameraIcon.invalidate();
		}
		super.onRestart();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}


	public void showGroup(View view) {
		groupWheel.getLayoutParams().height = groupPanelHeight;
		groupWheel.requestLayout();
		// Finds the selected group's row by community id and skips null rows. Example: rows
		// [blank, A, B] with B selected give 2. With no match, i ends at the row count.
		if (selectedGroup != null) {
			int i = 0;
			for (Object object : groupAdapter.getItems()) {
				if (object != null
						&& ((GroupInfoBean) object).getCommunity_id() != null
						&& ((GroupInfoBean) object).getCommunity_id().equals(
								selectedGroup.getCommunity_id())) {
					break;
				}
				i++;
			}
			groupWheel.setSelection(i);
		} else {
			groupWheel.setSelection(0);
		}
		groupSureButton.setVisibility(View.VISIBLE);
		groupCancelButton.setVisibility(View.VISIBLE);
		cameraIcon.setVisibility(View.GONE);
		groupNameView.setVisibility(View.GONE);
		groupIcon.setVisibility(View.GONE);
	}

	public void showGroupPanel(View view) {
		if (groupWheel.getLayoutParams().height != 1) {
			hideGroup(null);
		} else {
			// The wheel opens only for a new post with no preset group; replies and preset groups
			// keep their group.
			if (!isReply && !groupPreset) {
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				View focus = getCurrentFocus();
				if (focus != null) {
					imm.hideSoftInputFromWindow(focus.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
				}
				showGroup(null);
			}
		}
	}

	public void upload(View view) {

		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		View focus = getCurrentFocus();
		if (focus != null) {
			imm.hideSoftInputFromWindow(focus.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}

		// New posts only: the title must be 4 to 20 characters, and content must be empty or at
		// least 10. Example: a 3-character title stops here.
		if (!isReply) {
			if (TextUtils.isEmpty(titleInput.getText())) {
				ToastUtil.showToast(this,"亲，要输入标题啊");
				return;
			}
			if (titleInput.getText().length()<4) {
				ToastUtil.showToast(this,"亲，标题过短（4~20字）");
				return;
			}
			
			if (titleInput.getText().length()>20) {
				ToastUtil.showToast(this,"亲，标题过长（4~20字）");
				return;
			}
			if (!TextUtils.isEmpty(contentInput.getText()) && contentInput.getText().length() < 10) {
				ToastUtil.showToast(this,"亲，内容太短哦（10~1000字）");
				return;
			}

		}         
		// All posts: content may be at most 1000 characters, content or images are required, and a
		// group must be chosen.
		if (!TextUtils.isEmpty(contentInput.getText()) && contentInput.getText().length() > 1000) {
			ToastUtil.showToast(this,"亲，内容过长啊（10~1000字）");
			return;
		}
		if (TextUtils.isEmpty(contentInput.getText()) && ImageSelectorData.selectedPaths.size() == 0) {
			ToastUtil.showToast(this,"亲，要输入内容或选择图片哦");
			return;
		}
		
		if (selectedGroup == null) {
			ToastUtil.showToast(this,"亲，你还没选择圈子哦");
			return;
		}
		// With images, the token request comes first and uploads follow. Without images, the post
		// is published at once with no image list.
		if (ImageSelectorData.selectedPaths.size() > 0) {
			ToastUtil.showPopup(this);
			PraiseService.getInstance().requestUploadToken(this);
		} else {
			if (TextUtils.isEmpty(contentInput.getText())) {
				ToastUtil.showToast(this,"亲，要输入内容或选择图片啊");
			} else {
				ToastUtil.showPopup(this);
				PraiseService.getInstance().publish(String.valueOf(titleInput.getText()),
						selectedGroup.getCommunity_id(),
						String.valueOf(contentInput.getText()), articleId,
						null, this);
			}
		}
	}

}
