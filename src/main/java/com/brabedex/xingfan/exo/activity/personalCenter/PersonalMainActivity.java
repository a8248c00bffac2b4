/*
 * Personal center screen that shows the current account's avatar, nickname, signature, activity
 * total, attention and fan counts, and opens the related sub-screens. It reads the account from
 * the AccountManager singleton on create and then updates the fields in two ways. Network
 * responses reach onResponse and are handled by request code. Other screens set flags in
 * AccountManager and FollowService, and onResume checks and clears them. While the screen is alive
 * it is the push receiver's static listener, so incoming messages reach onReceive and update the
 * unread counters. Logout clears the stored account and sign state before the screen leaves.
 */
package com.brabedex.xingfan.exo.activity.personalCenter;

import com.brabedex.xingfan.exo.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brabedex.beans.SignatureBean;
import com.brabedex.beans.personalCenter.PersonalBaseAccount;
import com.brabedex.beans.personalCenter.PersonalCardInfo;
import com.brabedex.callback.ResponseListener;
import com.brabedex.cache.CacheClearer;
import com.brabedex.listener.LetterListener;
import com.brabedex.services.GroupService;
import com.brabedex.services.account.AccountManager;
import com.brabedex.services.user.ActivityResultHolder;
import com.brabedex.services.user.FollowService;
import com.brabedex.util.ToastUtil;
import com.brabedex.util.AppConfig;
import com.brabedex.util.CommonUtils;
import com.brabedex.util.ImageLoader;
import com.brabedex.util.http.HttpResponse2;
import com.brabedex.view.custom.NetworkImageView;
import com.brabedex.view.personalCenter.InvitePopupWindow;
import com.brabedex.xingfan.exo.activity.MoreSetActivity;
import com.brabedex.xingfan.lib.activity.GroupMoreCircleActivity;
import com.brabedex.xingfan.lib.activity.HomeGroupController;
import com.brabedex.xingfan.lib.activity.PrivateLetterActivity;
import com.brabedex.xingfan.lib.activity.personalCenter.PersonalAttentionsActivity;
import com.brabedex.xingfan.lib.activity.personalCenter.PersonalDynamicActivity;
import com.brabedex.xingfan.lib.activity.personalCenter.PersonalFansActivity;
import com.brabedex.xingfan.lib.activity.personalCenter.PersonalInfoActivity;
import com.brabedex.xingfan.lib.activity.personalCenter.PersonalNotifyActivity;
import com.brabedex.xingfan.lib.activity.personalCenter.PersonalPointsActivity;
import com.brabedex.xingfan.lib.activity.personalCenter.PersonalValidateInviteActivity;
import com.brabedex.xingfan.lib.activity.square.PersonalStarRuleActivity;
import com.brabedex.xingfan.test.mipush.DiaobaoMipushMessageReceiver;

import org.json.JSONArray;
import org.json.JSONObject;

public class PersonalMainActivity extends com.brabedex.xingfan.lib.BaseActivity implements ResponseListener, LetterListener{

	private NetworkImageView  avatarView;
	private TextView nicknameText;
	private TextView signatureText;
	private TextView activityCountText;
	private TextView attentionsText;
	private TextView fansText;
	/**
	 * The account shown on screen. If it is null at create time, the fields stay unfilled until
	 * response 1003 or 1101 sets it.
	 */
	PersonalBaseAccount account;
		
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_center_main);
		account=AccountManager.getInstance().getCurrentAccount();
		AccountManager.getInstance().addListener(this);
		initViews();
		// The receiver's static listener now points at this activity, and onReceive passes each
		// message to the UI thread.
		DiaobaoMipushMessageReceiver.systemListener=this;
	}
	
	private void initViews(){
		nicknameText=(TextView)findViewById(R.id.account_nickname_text);
		signatureText=(TextView)findViewById(R.id.account_signature_text);
		activityCountText=(TextView)findViewById(R.id.activities_count_text);
		attentionsText=(TextView)findViewById(R.id.account_attentions_text);
		fansText=(TextView)findViewById(R.id.account_fans_text);
		avatarView=  (NetworkImageView)findViewById(R.id.account_photo_img);
		avatarView.setFullScreen(false);
		avatarView.setRound(true);
		
		if(account!=null){
			refreshAccountInfo();
		}
	}
	
	private void refreshAccountInfo(){
		// AvatarCallback keeps the loaded bitmap in AccountManager, where onResume and
		// showPersonalContents read it.
		avatarView.loadImage(account.getUser_head_img(),new AvatarCallback(this));
		ImageLoader.display(avatarView,account.getUser_head_img());
		nicknameText.setText(account.getNickname());
		signatureText.setText(account.getUser_signature());
		// The activity figure is the sum of activities and collections; for example, activity_num
		// 5 and collect_times 3 display 8.
		int activity=CommonUtils.parseIntSafe(CommonUtils.normalizeInt(account.getActivity_num()));
		int collect=CommonUtils.parseIntSafe(CommonUtils.normalizeInt(account.getCollect_times()));
		activityCountText.setText(""+(activity+collect));
		// These counts come from the account and are replaced later by the list sizes in responses
		// 1103 and 1104.
		attentionsText.setText(CommonUtils.normalizeInt(account.getAttentions_counts()));
		fansText.setText(CommonUtils.normalizeInt(account.getFans_counts()));
	}
	
	@Override
	public void onResponse(int requestCode, HttpResponse2 response) {
		// Each case acts only when the response code is 0. Any other code shows the server's error
		// message as a toast. An exception, such as data of an unexpected type, is printed and
		// otherwise ignored, so the screen stays as it was.
		switch(requestCode){
		// account list refreshed
		case 1003:
			try {
				if(response.getCode()==0){
					JSONArray array=(JSONArray)response.getData();
					AccountManager.getInstance().saveAccounts(array);
					// After saving, the current account is read again so the screen shows
					// whichever account AccountManager now marks as current. Groups, fans,
					// attentions and counters are then reloaded, with this screen passed as the
					// listener for fans and attentions.
					account=AccountManager.getInstance().getCurrentAccount();
					refreshAccountInfo();
					(GroupService.getInstance()).loadRelatedGroups(null, null);
					FollowService.getInstance().loadFans(-1, this);
					FollowService.getInstance().loadAttentions(-1, this, true);
					FollowService.getInstance().loadCounters();
					CacheClearer.clear();
				}else{
					ToastUtil.showToast(this, CommonUtils.getErrorMessage(response));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		// personal info
		case 1101:
        	try {

        		if(response.getCode()==0){
        			JSONArray array=(JSONArray)response.getData();
        			// Only the first element is used. An empty array makes getJSONObject throw,
        			// and the catch below handles it.
        			JSONObject json=array.getJSONObject(0);
        			PersonalBaseAccount account=new PersonalBaseAccount();
        			account.setJson(json);
        			// The local variable shadows the field, so the field is set explicitly.
        			// AccountManager gets the same object, so other screens read the new data.
        			this.account=account;
        			AccountManager.getInstance().setCurrentAccount(account);
        			refreshAccountInfo();
        		}else{
        			ToastUtil.showToast(this, CommonUtils.getErrorMessage(response));
        		}
        	} catch (Exception e) {
        		e.printStackTrace();
        	}
        	break;
        // attentions list
        case 1103:
        	try {

        		if(response.getCode()==0){
        			JSONArray beansArray=(JSONArray)response.getData();
        			FollowService.getInstance().setAttentions(CommonUtils.jsonArrayToBeans(PersonalCardInfo.class, beansArray));
        			// The count shown becomes the size of the list just stored; for example, 12
        			// returned entries display 12.
        			attentionsText.setText(""+FollowService.getInstance().getAttentions().size());
        		}else{
        			ToastUtil.showToast(this, CommonUtils.getErrorMessage(response));
        		}
        	} catch (Exception e) {
        		e.printStackTrace();
        	}
        	break;
        // fans list
        case 1104:
        	try {

        		if(response.getCode()==0){
        			JSONArray beansArray=(JSONArray)response.getData();
        			FollowService.getInstance().setFans(CommonUtils.jsonArrayToBeans(PersonalCardInfo.class, beansArray));
        			// Works like case 1103, but for the fans list and count.
        			fansText.setText(""+FollowService.getInstance().getFans().size());
        		}else{
        			ToastUtil.showToast(this, CommonUtils.getErrorMessage(response));
        		}
        	} catch (Exception e) {
        		e.printStackTrace();
        	}
        	break;
		default:
			break;
		}
		
	}

    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
	   super.onActivityResult(requestCode, resultCode, intent);
		// The result goes to whatever listener ActivityResultHolder currently holds. With none
		// set, only the default handling runs.
		if(ActivityResultHolder.getInstance().resultListener!=null){
			ActivityResultHolder.getInstance().resultListener.onActivityResult(requestCode,resultCode,intent);
		}
	}
	
	public void backOnClick(View view){
		finish();
	}

	@Override
	protected void onDestroy() {
		// the account manager and the push receiver let go of the closed screen
		AccountManager.getInstance().setResponseListener(null);
		// The listener is cleared only if it still points here, so a newer screen that has taken
		// over the listener keeps it.
		if (DiaobaoMipushMessageReceiver.systemListener == this) {
			DiaobaoMipushMessageReceiver.systemListener = null;
		}
		super.onDestroy();
	}
	
	
	@Override
    protected void onResume() {
	    super.onResume();
	    // Other screens set these flags. Each update is applied once and its flag is then reset,
	    // so later resumes skip it.
	    if(AccountManager.getInstance().hasAccountUpdate()){
	    	nicknameText.setText(AccountManager.getInstance().getCurrentAccount().getNickname());
	    	signatureText.setText(AccountManager.getInstance().getCurrentAccount().getUser_signature());
	    	// The stored avatar stays null until AvatarCallback has received a bitmap, and in that
	    	// case the view keeps its current image.
	    	if(AccountManager.getInstance().getAvatar()!=null){
	    		avatarView.setImageBitmap(AccountManager.getInstance().getAvatar());
	    	}
	    	AccountManager.getInstance().setAccountUpdate(false);
	    }
	    if(FollowService.getInstance().hasChanged()){
	    	attentionsText.setText(""+FollowService.getInstance().getAttentions().size());
			// The fan figure comes from the fansCount field, while the attention figure uses the
			// size of the list.
			fansText.setText(""+FollowService.getInstance().fansCount);
			FollowService.getInstance().setChanged(false);
	    }
    }
	
	public void config(View view){
		try {
			// The settings class is looked up by name under AppConfig.mainActivity. If the class
			// is not found, the error is printed and nothing opens.
			startActivity(new Intent(this,Class.forName(AppConfig.mainActivity+"MoreSetActivity")));
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	public void logout(View view){
		// The account is cleared, the logged-out flag set and the sign status reset before the
		// screen closes. The home group list is then refreshed, but only if its adapter exists.
		AccountManager.getInstance().clearAccount();
		AccountManager.getInstance().setLoggedOut(true);
		SignatureBean.getInstance().setSignStatus(false);
		onBackPressed();
		if(HomeGroupController.adapter!=null){
		    HomeGroupController.adapter.refresh();
		}
	}

	@Override
	public void onReceive(Object message) {
		// Each message gets its own NewMessageTask, which expects a JSONObject that carries
		// object_type.
		runOnUiThread(new NewMessageTask(this, message));
	}
	
	
	
	public void personalSettingClick(View view){
		startActivity(new Intent(this,MoreSetActivity.class));
	}
	
	public void showMyGroup(View view){
		startActivity(new Intent(this,GroupMoreCircleActivity.class));
	}
	
	public void showPoint(View view){
		Intent intent=new Intent(this,PersonalPointsActivity.class);
		startActivity(intent);
	}
	
	public void showPersonalNofitys(View view){
		startActivity(new Intent(this,PersonalNotifyActivity.class));
	}
	
	public void showPersonalMessages(View view){
		startActivity(new Intent(this,PrivateLetterActivity.class));
	}
	
	public void showPersonalConfig(View view){
		startActivity(new Intent(this,PersonalInfoActivity.class));
	}
	
	public void showPersonalAttentions(View view){
		startActivity(new Intent(this,PersonalAttentionsActivity.class));
	}
	
	public void showPersonalFans(View view){
		startActivity(new Intent(this,PersonalFansActivity.class));
	}
	
	public void showInvite(View view){
		new InvitePopupWindow(this, 0, null);
	}
	
	public void validateInvite(View view){
		startActivity(new Intent(this,PersonalValidateInviteActivity.class));
	}
	
	public void showPersonalContents(View view){
		Intent intent=new Intent(this,PersonalDynamicActivity.class);
		// The avatar is handed over through a static field on the target activity before it
		// starts. It is null if no bitmap has been loaded yet.
		PersonalDynamicActivity.userHeaderBitmap=AccountManager.getInstance().getAvatar();
		startActivity(intent);
	}
	
	public void starRuleOnclick(View view){
		Intent intent=new Intent(this,PersonalStarRuleActivity.class);
        startActivity(intent);
	}
	
	public void showBindAccounts(View view){
		try {
			// Uses the same name-based lookup as config, under AppConfig.personalCenterActivity.
			startActivity(new Intent(this,Class.forName(AppConfig.personalCenterActivity+"PersonalBindAccountActivity")));
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}
}
