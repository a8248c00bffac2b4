/*
 * A LinearLayout that shows the time in a TextView plus an AM/PM holder, in 12- or 24-hour form
 * taken from AlarmScheduler.is24HourFormat. Inflation sets up the views and the format. Attaching
 * registers a time-broadcast receiver (only when live) and a Settings.System observer, and
 * detaching removes both. When live is false, updateTime shows whatever the calendar already
 * holds.
 */
package com.beldevo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.graphics.Typeface;
import android.os.Handler;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabedex.xingfan.lib.R;

import java.util.Calendar;

public class DigitalClock extends LinearLayout 
{

	Calendar calendar;
	private String timeFormat;
	private TextView timeDisplay;
	private AmPmViewHolder amPmView;
	private ContentObserver settingsObserver;
	/**
	 * Both attach and detach read live to decide on receiver registration. Call setLive before the
	 * view is attached and leave it unchanged until the view is detached.
	 */
	boolean live = true; 

	/**
	 * Stops the receiver and observer from being registered twice if onAttachedToWindow runs again
	 * without a detach.
	 */
	private boolean attached;

	final Handler handler = new Handler();

	private final BroadcastReceiver timeChangeReceiver = new TimeTickReceiver(this);

	public DigitalClock (Context context) 
	{
		this(context, null);
	}

	public DigitalClock(Context context, AttributeSet attributeSet) 
	{
		super(context, attributeSet);
	}

	final void updateTime() 
	{
		if (live) 
		{
			calendar.setTimeInMillis(System.currentTimeMillis());
		}
		// Example: at 14:05 with "h:mm" the text is "2:05" and AM_PM is 1, so setAmPmText gets
		// false. AM_PM is 0 only before noon.
		final CharSequence charSequenceTime = DateFormat.format(timeFormat, calendar);
		timeDisplay.setText(charSequenceTime);
		amPmView.setAmPmText(calendar.get(Calendar.AM_PM) == 0);
	}

	final void updateTimeFormat() 
	{
		timeFormat = AlarmScheduler.is24HourFormat(getContext()) ? "kk:mm" : "h:mm";
		// The AM/PM view is shown only when the 12-hour pattern was chosen.
		amPmView.setAmPmVisible(timeFormat == "h:mm");
	}

	@Override
	protected void onAttachedToWindow() 
	{
		super.onAttachedToWindow();
		Log.v("zhangsan", "onAttachedToWindow " + this);
		if (!attached) 
		{
			attached = true;
			if (live) 
			{
				final IntentFilter timeChangeFiliter = new IntentFilter();
				timeChangeFiliter.addAction(Intent.ACTION_TIME_TICK);
				timeChangeFiliter.addAction(Intent.ACTION_TIME_CHANGED);
				timeChangeFiliter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
				getContext().registerReceiver(timeChangeReceiver, timeChangeFiliter);
			}
			settingsObserver = new SettingsObserver(this);
			// Passing true watches every URI under Settings.System, not only the time format. This
			// observer is registered whatever live is.
			getContext().getContentResolver().registerContentObserver
			(Settings.System.CONTENT_URI, true, settingsObserver);
			updateTime();
		} 
	}

	@Override
	protected void onDetachedFromWindow() 
	{
		super.onDetachedFromWindow();
		if (attached) 
		{
			attached = false;
			if (live) 
			{
				getContext().unregisterReceiver(timeChangeReceiver);
			}
			getContext().getContentResolver().unregisterContentObserver(settingsObserver);
		}
	}

	@Override
	protected void onFinishInflate() 
	{   
		super.onFinishInflate();
		// updateTime and updateTimeFormat depend on these fields. The clock must therefore be
		// inflated from XML, which calls this method, before it is attached.
		timeDisplay = (TextView)findViewById(R.id.timeDisplay);
		amPmView = new AmPmViewHolder(this);
		calendar = Calendar.getInstance();
		updateTimeFormat();
	}

	void setLive(boolean bl) 
	{
		live = bl;
	}

	void setTypeface(final Typeface typeface) 
	{
		timeDisplay.setTypeface(typeface);
	}
}
