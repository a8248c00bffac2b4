/*
 * Shows private-letter conversations in a list with paging and pull refresh turned off. The list
 * is loaded in full by FollowService.loadLetters the first time the window gains focus while the
 * adapter is empty. A push receiver reaches onReceive through the static letterListener, which
 * onCreate sets and finish clears. Each incoming letter bumps its conversation's unread count and
 * moves that conversation to the top. A static LetterContentCallback lets other code pass letter
 * content to the adapter.
 */
package com.brabedex.xingfan.lib.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.brabedex.beans.LetterBean;
import com.brabedex.callback.LetterContentCallback;
import com.brabedex.callback.ResponseListener;
import com.brabedex.listener.LetterListener;
import com.brabedex.services.user.FollowService;
import com.brabedex.util.CommonUtils;
import com.brabedex.util.ToastUtil;
import com.brabedex.util.http.HttpResponse2;
import com.brabedex.view.custom.PrivateLetterListView;
import com.brabedex.xingfan.lib.ActionBarActivity;
import com.brabedex.xingfan.lib.R;
import com.brabedex.xingfan.test.mipush.DiaobaoMipushMessageReceiver;
import com.brabedex.xingfan.lib.activity.personalCenter.PersonalSendLetterActivity;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Screen listing private-letter conversations. It receives the HTTP reply for the letter list and
 * also incoming letters through onReceive.
 */
public class PrivateLetterActivity extends ActionBarActivity implements ResponseListener, LetterListener {

	com.brabedex.adapter2.PrivateLetterAdapter adapter;
	private PrivateLetterListView letterListView;
	public static int requestCode = 1001;
	public static String titleKey = "title";
	/**
	 * Set in initViews to a PrivateLetterCallback, so content sent to it reaches this activity's
	 * adapter while the adapter exists.
	 */
	public static LetterContentCallback letterCallback;
	
	private void updateAdapter(List items) {
		adapter.setItems(items);
	}
	
	private void initViews() {
		letterListView = (PrivateLetterListView) findViewById(R.id.private_letter_list);
		letterListView.setLoadMoreEnable(false);
		letterListView.setPullRefreshEnable(false);
		adapter = new com.brabedex.adapter2.PrivateLetterAdapter(this);
		letterListView.setAdapter(adapter);
		letterListView.setOnLoadMoreListener(new PrivateLetterLoadMoreListener(this));
		letterCallback = new PrivateLetterCallback(this);
	}

	public void loadMore() {
	}
	
	/**
	 * A successful reply holds an object whose "list" array is parsed into LetterBean items and
	 * replaces the adapter's items. Any exception during parsing leaves the list unchanged.
	 */
	@Override
	public void onResponse(int requestCode, HttpResponse2 response) {
		try {
			if (response.getCode() == 0) {
				JSONObject data = (JSONObject) response.getData();
				JSONArray array = data.getJSONArray("list");
				List listItems = FollowService.getInstance().parseList(array, LetterBean.class);
				updateAdapter(listItems);
			} else {
				ToastUtil.showToast(this, CommonUtils.getErrorMessage(response));
			}
		} catch (Exception ex) {
		}
	}

	@Override
	public synchronized void onReceive(final Object object) {
		// the push receiver calls on its own thread: the adapter's list is changed on the UI thread
		if (Looper.myLooper() != Looper.getMainLooper()) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					onReceive(object);
				}
			});
			return;
		}
		// Only the first conversation whose friend has the same user id is updated. Its unread
		// count goes up by one (for example "2" becomes "3"), as does the total unread letter
		// count. A letter from a friend not in the list changes nothing.
		if(object instanceof LetterBean){
			LetterBean letter = (LetterBean)object;
			List<LetterBean> items = (List<LetterBean>) adapter.getItems();
			for(LetterBean item:items){
				if(letter.getFriend().getUserId().equals(item.getFriend().getUserId())){
					item.setUnread_num(""+(CommonUtils.parseIntSafe(item.getUnread_num())+1));
					FollowService.getInstance().getUnreadInfo().setLetter(""+(CommonUtils.parseIntSafe(FollowService.getInstance().getUnreadInfo().getLetter())+1));
					item.setAdd_time(letter.getAdd_time());
					adapter.getItems().remove(item);
					adapter.getItems().add(0, item);
					// the list is on the UI thread here, so the refresh runs at once
					runOnUiThread(new PrivateLetterRefreshTask(this));
					// the list was changed, so iterating further would fail
					break;
				}
			}
			
		}
	}

	public void back(View view) {
		onBackPressed();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_private_letter);

		initViews();
		// Registers this activity to receive pushed letters; finish removes it again.
		DiaobaoMipushMessageReceiver.letterListener = this;
	}

	@Override
	public void finish() {
		DiaobaoMipushMessageReceiver.letterListener = null;
		super.finish();
	}
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Letters load only while the adapter is empty, so regaining focus does not reload a list
		// that is already filled.
		if (hasFocus) {
			if(adapter.getCount()==0){
				FollowService.getInstance().loadLetters(this,"",this);
			}
		}
	}
	/**
	 * Opens PersonalSendLetterActivity to write a new letter.
	 */
	public void sendMessage(View view) {
		Intent intent = new Intent(this,PersonalSendLetterActivity.class);
		startActivity(intent);
	}
	
	
}
