package com.brabedex.view.wheelview;

/**
 * A selection asked for before the wheel was laid out, made once it has been.
 */
class PendingSelection implements Runnable {
	final WheelView wheel;
	final int position;

	PendingSelection(WheelView wheel, int position) {
		this.wheel = wheel;
		this.position = position;
	}

	@Override
	public void run() {
		wheel.setSelection(position);
	}
}
