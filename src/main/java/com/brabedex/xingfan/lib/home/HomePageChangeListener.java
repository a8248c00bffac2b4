package com.brabedex.xingfan.lib.home;

import android.support.v4.view.bu;

public class HomePageChangeListener implements bu {
	
	final HomeFragment fragment;

	public HomePageChangeListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void a(int position) {
		switch (position) {
		default:
			break;
		}
		// Every position reported here goes straight to selectTab, which expects 0 to 4.
		fragment.selectTab(position);
	}

	@Override
	public void b(int position) {
	}

	@Override
	public void a(int position, float positionOffset, int positionOffsetPixels) {

	}

}
