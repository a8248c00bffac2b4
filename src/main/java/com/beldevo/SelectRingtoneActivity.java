/*
 * Lists ringtones from RingtoneStore, plays previews on one shared MediaPlayer, and returns to
 * SetAlarm with its result code when confirmed. onResume rebuilds the list, and the adapter calls
 * back into onRingtoneSelected with the tapped position. lastPosition links rows to the player:
 * tapping the loaded row pauses or resumes it, and tapping another row stops playback and loads
 * that file. clearPlaying resets lastPosition to -1 so the next tap reloads. The player is created
 * in onCreate and released in onDestroy.
 */
package com.beldevo;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.brabedex.xingfan.lib.BaseActivity;
import com.brabedex.beans.square.RingTonesBean;
import com.brabedex.util.media.ring.RingtonePaths;
import com.brabedex.view.slidingtabbar.TTHomeViewPager;
import com.brabedex.view.square.RingDialogListener;
import com.brabedex.view.square.RingSetCheckListener;
import com.brabedex.xingfan.lib.R;
import com.brabedex.xingfan.lib.activity.square.RingtonesActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SelectRingtoneActivity extends BaseActivity implements View.OnClickListener, RingtoneSelectListener,RingDialogListener,RingSetCheckListener{
	
	LinearLayout tipView;
	private List ringtones = new ArrayList();
	private List ringtoneFiles = null;
	private com.brabedex.util.media.ring.RingtoneStore downloader;
	
	private boolean stopped = false;
	private boolean initialized = false;
	private Context context;
	private String logTag = "MyRingViewPage----";
	private RelativeLayout topPanel;
	ListView ringtoneList;
	private LinearLayout bottomPanel;
	private TTHomeViewPager viewPager;
	private boolean panelOpen = false;
	private Animation showAnimation;
	private Animation hideAnimation;
	/**
	 * -1 means no row is loaded, so the first tap always loads a file.
	 */
	private int lastPosition = -1;
	private int pendingPosition = -1;
	private MediaPlayer player;
	private RingtoneAdapter ringtoneAdapter;
	/**
	 * Updated on every tap, including pause and resume taps on the same row.
	 */
	int currentPosition;//当前位置
	
	private void playFile(String path) {
		// reset returns the shared player to idle so a new source can be set whatever state it was
		// in. Load errors are printed and clear the playing row, and the completion listener is
		// attached either way.
		player.reset();
		try {
			player.setDataSource(path);
			// prepare is synchronous, so the calling thread waits until the file is ready to play.
			player.prepare();
			player.start();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			clearPlaying();
		} catch (SecurityException e) {
			e.printStackTrace();
			clearPlaying();
		} catch (IllegalStateException e) {
			e.printStackTrace();
			clearPlaying();
		} catch (IOException e) {
			e.printStackTrace();
			clearPlaying();
		}
		// The listener is set after the try, so it is attached even when the load fails.
		player.setOnCompletionListener(new PlaybackCompletionListener(this));
	}

	private void initViews() {
		context = this;
		ringtoneList = (ListView) this.findViewById(R.id.activity_select_ringtone_my_list);

		tipView = (LinearLayout) findViewById(R.id.activity_select_ringtone_tip);
		// One player serves every row; playFile resets it before each new source.
		player = new MediaPlayer();
		downloader = new com.brabedex.util.media.ring.RingtoneStore(context);
	}
	
	public void releasePlayer(){
		stopped = true;
		if( player != null){
			// A released player cannot be used again. The stopped flag is set before the release.
			player.release();
		}
	}
	
	public void back(View v){
		finish();
	}
	
	public void intentRingtone(View v){
		Intent intent = new Intent();
		intent.setClass(this, RingtonesActivity.class);
		this.startActivity(intent);
	}

	@Override
	public void onRingClick(View v) {
	}

	@Override
	public void onSetCheckChanged(CompoundButton v, boolean isChecked) {
		
	}

	@Override
	public void onClick(View v) {
		// panelOpen flips on each click. Closing hides the bottom panel and runs hideAnimation on
		// the top panel and pager; opening shows the panel and runs showAnimation.
		if (panelOpen) {
			panelOpen = false;
			bottomPanel.setVisibility(View.GONE);
			topPanel.startAnimation(hideAnimation);
			viewPager.startAnimation(hideAnimation);
		} else {
			panelOpen = true;
			bottomPanel.setVisibility(View.VISIBLE);
			topPanel.startAnimation(showAnimation);
			viewPager.startAnimation(showAnimation);
		}
	}

	@Override
	public void onRingtoneSelected(View view, int position) {
		currentPosition = position;
		// Trace: tapping row 2 loads it and sets lastPosition to 2. Tapping row 2 again while it
		// plays pauses it, and a further tap resumes from the same spot. Tapping row 3 then stops
		// row 2 and loads row 3.
		if (lastPosition == position) {
			if (player.isPlaying()) {
				player.pause();
			} else {
				player.start();
			}
		} else {
			if (player.isPlaying()) {
				player.stop();
			}
			// Recorded before loading; a failed load clears it so the next tap reloads the row.
			lastPosition = position;
			// The path is built from RING_DIR and the bean name even when no such file exists;
			// playFile then catches the load error.
			playFile(new File(RingtonePaths.RING_DIR,
					((RingTonesBean) ringtones.get(position)).getName()).getAbsolutePath());
		}
	}

	/**
	 * Called when a preview ends, so the next tap on that row loads it again.
	 */
	void clearPlaying() {
		lastPosition = -1;
	}

	/**
	 * 确认选择并返回
	 */
	public void sure(View view) {
		Intent intent = getIntent();
		// The launching intent is returned unchanged as the result data, with SetAlarm.resultCode
		// as the result code.
		setResult(SetAlarm.resultCode, intent);
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_select_ringtone);
		initViews();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		releasePlayer();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The old list is emptied before the field is replaced. That list is the one the previous
		// adapter was built on.
		if(ringtones != null){
			ringtones.clear();
		}
		// The arguments 1 and 0 are passed as they stand. The returned list feeds both the file
		// scan and the new adapter.
		ringtones = downloader.getRingtones(1, 0);
		ringtoneFiles = new ArrayList<File>();
		for (int i = 0; i < ringtones.size(); i++) {
			String fileName = ((RingTonesBean) ringtones.get(i)).getName();
			File file = new File(RingtonePaths.RING_DIR,fileName);
			// Only entries whose file exists under RingtonePaths.RING_DIR are playable. The
			// adapter still gets the full ringtones list.
			if (file.exists()) {
				ringtoneFiles.add(file);
			}
		}
		ringtoneAdapter = new RingtoneAdapter(context, ringtones);
		ringtoneAdapter.setCallback(this);
		ringtoneList.setAdapter(ringtoneAdapter);
		ringtoneAdapter.notifyDataSetChanged();
		
		// getCount is read after setAdapter, so the tip shows only when the new list is empty.
		if (ringtoneList.getCount() == 0) {
			tipView.setVisibility(View.VISIBLE);
		} else {
			tipView.setVisibility(View.GONE);
		}
	}

}
