/*
 * Feedback screen: the top-right "确定" button, handled by FeedbackClickListener, sends the text
 * from feedbackEdit. The answer comes back through onHttpResult, which shows a centered toast for
 * success or failure and cancels the waiting dialog. The fields have package access so that
 * listener can use them.
 */
package com.brabedex.xingfan.lib.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.brabedex.callback.HttpResultListener;
import com.brabedex.util.LogUtil;
import com.brabedex.util.ScreenUtil;
import com.brabedex.util.http.RequestTask;
import com.brabedex.view.custom.WaitingDialog;
import com.brabedex.xingfan.lib.R;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedBackIdeaActivity  extends Activity implements HttpResultListener {

	EditText feedbackEdit;
	TextView titleView;
	TextView rightButton; 
	RequestTask requestTask ;
	WaitingDialog loadingDialog;
	String feedbackText = "";
	int pendingCount;
    private Toast toast;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to run before setContentView; here it also runs before
		// super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_feedback_idea);
		titleView=(TextView)findViewById(R.id.activity_top_item_title);
		rightButton=(TextView)findViewById(R.id.activity_top_item_right);
		rightButton.setOnClickListener(rightClickListener);
		titleView.setText(getResources().getString(R.string.settings_list_feedback));
		rightButton.setText("确定");
		// Sizes are converted from dp to pixels, so the button keeps the same physical size at any
		// screen density.
		rightButton.setWidth(ScreenUtil.dpToPx(66.0F));
		rightButton.setHeight(ScreenUtil.dpToPx(30.0F));
		feedbackEdit=(EditText)findViewById(R.id.et_activity_feedback_idea);
	}
	String pendingText=null;
	private View.OnClickListener rightClickListener=new FeedbackClickListener(this);

	@Override
	public void onHttpResult(int what, int status, JSONObject obj) {
		LogUtil.logInfo("httpCallBack----"+obj);
		// A "status" of 0 means success; any other status, or a null obj, shows the failure text.
		// A JSON without "status" shows no toast but still closes the dialog.
		if(obj!=null){
			String message="";
			try {
				if(obj.getInt("status")==0){
					message=this.getResources().getString(R.string.errcode_success);
					toast=Toast.makeText(this, message, Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}else{
					message=this.getResources().getString(R.string.errcode_fail);
					toast=Toast.makeText(this, message, Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}else{
			toast=Toast.makeText(this, getResources().getString(R.string.errcode_fail), Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
		// The dialog is cancelled in every case, whenever it exists.
		if(loadingDialog!=null){
			loadingDialog.cancel();
		}
	}
	
	public void back (View v) {
		onBackPressed();
	}

}
