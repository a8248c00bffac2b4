/*
 * Shows a private-letter conversation with one contact, chosen by the "fromId" extra, and keeps a
 * JSON cache file of it for each contact and signed-in user. onCreate fills the list from that
 * cache, then asks FollowService for letters newer than the cached "update" stamp. Answers come
 * back through onResponse, which appends them to the adapter and writes them into the cache.
 * Letters typed here are shown at once and their trimmed text is remembered, so the same letters
 * coming back after a send are not shown twice. While the screen is open it is the push receiver's
 * chatListener, and finish clears that again.
 */
package com.brabedex.xingfan.lib.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brabedex.xingfan.lib.BaseActivity;
import com.brabedex.adapter2.ChatAdapter;
import com.brabedex.beans.LetterBean;
import com.brabedex.callback.ResponseListener;
import com.brabedex.listener.LetterListener;
import com.brabedex.services.account.AccountManager;
import com.brabedex.services.user.FollowService;
import com.brabedex.util.CacheFiles;
import com.brabedex.util.FileUtil;
import com.brabedex.util.LogUtil;
import com.brabedex.util.http.HttpResponse2;
import com.brabedex.view.custom.ChatListView;
import com.brabedex.xingfan.lib.R;
import com.brabedex.xingfan.lib.home.PrivateLetterController;
import com.brabedex.xingfan.test.mipush.DiaobaoMipushMessageReceiver;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatActivity extends BaseActivity implements
		View.OnClickListener, ResponseListener, LetterListener {

	private TextView titleView;
	private ImageView backButton;
	private TextView clearAllButton;
	private EditText commentEdit;
	private RelativeLayout flagGroup;
	private Button sendButton;
	ChatAdapter adapter;
	/**
	 * Server "update" stamp of the newest letters known; it is sent with the fetch, send and
	 * delete requests and is rewritten by every 1111 and 1112 answer.
	 */
	String updateTime="" ;
	private String contactName;
	private String myUserId;
	private String firstUpdateTime = "";
	/**
	 * Disk cache content, with a "list" array and an "update" stamp; null until a cache file is
	 * read or the first fetch answers, and set back to null after a clear so the next answer
	 * starts a new cache.
	 */
	private JSONObject cachedJson = null;
	private List letterList;
	/**
	 * Trimmed texts of letters sent from this screen that no 1112 answer has matched yet; key and
	 * value are the same string.
	 */
	private HashMap sentContents;
	private File cacheFile;
	public String fromId = "";
	ChatListView chatListView;
	/**
	 * Number of entries in the cached "list"; appendToCache writes each new letter at this index,
	 * so it must equal the list length.
	 */
	private int listCount;
	/**
	 * Taken from the "flag" intent extra (0 if absent); 110 makes each 1111 answer pass the newest
	 * message on to the letter list screens.
	 */
	private int flag;
	Handler handler = new ChatHandler(this);
	
	private Runnable refreshTask = new ChatRefreshRunnable(this);

	private void initViews() {
		chatListView = (ChatListView) findViewById(R.id.chat_list);
		adapter=new ChatAdapter();
		chatListView.setAdapter(adapter);
		chatListView.setSelection(chatListView.getCount()-1);
		
		backButton = (ImageView) findViewById(R.id.activity_top_item_back);
		backButton.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.activity_top_item_title);
		titleView.setText(contactName);
		commentEdit = (EditText) findViewById(R.id.contents_acticity_comment_text);
		commentEdit.setHint("");
		

		flagGroup = (RelativeLayout) findViewById(R.id.contents_acticity_flag_group);
		flagGroup.setVisibility(View.GONE);
		sendButton = (Button) findViewById(R.id.contents_acticity_send_btn);
		sendButton.setText("发送");
		sendButton.setVisibility(View.VISIBLE);
		clearAllButton=(TextView)findViewById(R.id.activity_chat_item_right);
		clearAllButton.setText("全部清除");
		clearAllButton.setOnClickListener(this);
		chatListView.init();
		sentContents = new HashMap();
	}
	
	/**
	 * Puts each letter of jsonArray at the end of the cached list, stores the current updateTime
	 * and rewrites the whole cache file. For example, with listCount 5 and three new letters they
	 * go to indices 5, 6 and 7, and listCount ends at 8. cachedJson must be non-null first.
	 */
	private void appendToCache(JSONArray jsonArray){
    	try {
			JSONArray list = cachedJson.getJSONArray("list");
			for(int i = 0;i < jsonArray.length();i++){
				JSONObject object = jsonArray.getJSONObject(i);
				list.put(listCount,object);
				listCount++;
			}
	    	cachedJson.put("update",updateTime);
	    	FileUtil.writeString(cachedJson.toString(), CacheFiles.getChatCacheFile(fromId+myUserId));
		} catch (Exception e) {
		}
	}

	@SuppressWarnings({ "unused", "all" })
	@Override
	public void onResponse(int requestCode, HttpResponse2 response) {
		// 1111 answers carry a letter list with an unread count, 1112 answers carry new letters
		// after a send, and 1115 confirms a clear; any status other than 0 is ignored.
		try {
			if (response.getStatus() == 0) {
				switch (requestCode) {
				case 1111:
					if(response.getData() instanceof JSONObject){
						JSONObject obj = (JSONObject) response.getData();
						JSONArray array = obj.getJSONArray("list");
						letterList = FollowService.getInstance()
								.parseBeans(array, LetterBean.class);
						showLetters(letterList);
						FollowService.getInstance().setUnreadCount(obj.getInt("unread_num"));
						updateTime = obj.getString("update");
						// First answer without a cache: the server's object itself becomes the
						// cache, and its list length becomes the starting listCount.
						if(cachedJson == null){
							cachedJson = obj;
							listCount = array.length();
							FileUtil.writeString(obj.toString(), CacheFiles.getChatCacheFile(fromId+myUserId));
						}else{
							LogUtil.logInfo("oldJson==!null=");
							appendToCache(obj.getJSONArray("list"));
						}
						// Only the first answer sets firstUpdateTime; later answers leave it
						// unchanged.
						if("".equals(firstUpdateTime)){
							firstUpdateTime = obj.getString("update");
						}
						// The newest message goes to the controller and to PrivateLetterActivity's
						// callback, each only when it is set.
						if(flag == 110){
							if(PrivateLetterController.instance != null){
								PrivateLetterController.instance.updateLastMessage(adapter.getLastMessage());
							}
							if(PrivateLetterActivity.letterCallback != null){
								PrivateLetterActivity.letterCallback.onContent(adapter.getLastMessage());
							}
						}
					}
					break;
				case 1112:
					LogUtil.logInfo("response.getStatus()="+response.getStatus());
					JSONObject obj = (JSONObject) response.getData();
					updateTime = obj.getString("update");
					JSONArray array = obj.getJSONArray("list");
					letterList = FollowService.getInstance().parseBeans(array, LetterBean.class);
					// skip letters that are already shown because they were sent from here
					for(int i = 0;i<letterList.size();i++){
						if(sentContents.containsKey(((LetterBean)letterList.get(i)).getContent())){
							sentContents.remove(((LetterBean)letterList.get(i)).getContent());
							letterList.remove(i);
							i--;
						}
					}
					LogUtil.logInfo("letterList.size()===="+letterList.size());
					if(letterList.size() > 0){
						showLetters(letterList);
					}
					// The whole array goes into the cache, including echoed letters that were not
					// shown again, so letters sent from here end up in the cache too.
					appendToCache(array);
					break;
				case 1115:
					if(response.getStatus() == 0){
						// The cache is removed only once the server confirms the clear, and not
						// when the button is pressed.
						if(cacheFile.exists())
							cacheFile.delete();
						// the cleared letters are not written back with the next ones
						cachedJson = null;
						listCount = 0;
					}
					break;

				}
				;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onReceive(final Object data) {
		if (adapter != null) {
			// Push data is handed to SendLetterRunnable on the UI thread, and it is dropped if
			// initViews has not yet created the adapter.
			runOnUiThread(new SendLetterRunnable(this, data));
		}
	}

	/**
	 * 页面更新
	 * 
	 * */
	public void showLetters(List letterList) {
		// Appends the letters and then scrolls to the last row, so the newest letter is visible.
		adapter.appendItems(letterList);
		chatListView.setSelection(adapter.getCount()-1);
	}

	@Override
	public void finish() {
		// Unregisters from the push receiver before finishing, so later pushes no longer reach
		// this screen.
		DiaobaoMipushMessageReceiver.chatListener = null;
		super.finish();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.activity_top_item_back) {
			finish();
		} else if(v.getId() == R.id.activity_chat_item_right){
			// The clear button hides itself; the delete request goes out only when rows are shown,
			// and it is sent with the current updateTime.
			clearAllButton.setVisibility(View.INVISIBLE);
			if(adapter.getCount()>0){
				FollowService.getInstance().deleteLetters(this, fromId, updateTime);
				adapter.clearItems();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat);
		Intent intent = getIntent();
		myUserId = AccountManager.getInstance().getUserId();
		fromId=intent.getStringExtra("fromId");
		contactName = intent.getStringExtra("name");
		flag = intent.getIntExtra("flag", 0);
		initViews();
		// The file name joins fromId and myUserId, so each contact and account pair has its own
		// cache; onResponse and appendToCache build the same name.
		cacheFile = CacheFiles.getChatCacheFile(fromId+myUserId);
		LogUtil.logInfo("===="+cacheFile.exists());
		// A cached stamp becomes updateTime before fetchLetters below, so the fetch starts from
		// that point; without a cache, updateTime stays "".
		if(cacheFile.exists()){
			cachedJson = FileUtil.readJson(cacheFile);
			try {
				updateTime = cachedJson.getString("update");
				listCount = cachedJson.getJSONArray("list").length();
		    	letterList = FollowService.getInstance()
						.parseBeans(cachedJson.getJSONArray("list"), LetterBean.class);
		    	adapter.appendItems(letterList);
				chatListView.setSelection(letterList.size()-1);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// Registered before the fetch, so pushes that arrive during the first load also reach this
		// screen.
		DiaobaoMipushMessageReceiver.chatListener = this;
		FollowService.getInstance().fetchLetters(this, fromId,
				updateTime);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Shows the letter at once, marked as sent ("1") with the current time in seconds, and then
	 * sends it; empty input does nothing. The text is trimmed only after the bean is built, so the
	 * shown row keeps its spaces, while sentContents and the request use the trimmed text.
	 */
	public void publishComment(View view) {
		String text = commentEdit.getText().toString();
		if(!"".equals(text)&&text!=null){
			List list = new ArrayList();
			LetterBean bean = new LetterBean();
			bean.setIs_sent("1");
			bean.setContent(text);
			bean.setAdd_time(System.currentTimeMillis()/1000+"");
			list.add(bean);
			text = text.trim();
			sentContents.put(text, text);
			adapter.appendItems(list);
			FollowService.getInstance().sendLetter(this, fromId, text,updateTime);
			// The keyboard is toggled only when the window sets a soft input mode other than
			// unspecified.
			if (getWindow().getAttributes().softInputMode!=
					WindowManager.LayoutParams.SOFT_INPUT_ADJUST_UNSPECIFIED) {
				InputMethodManager imm = (InputMethodManager) this
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(0,
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
			commentEdit.setText("");
			chatListView.setSelection(chatListView.getCount()-1);
		}
	}
}
