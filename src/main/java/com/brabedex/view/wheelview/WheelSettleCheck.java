package com.brabedex.view.wheelview;

/**
 * Runs a little after the finger lifts: once the wheel has stopped moving, it snaps the nearest
 * row to the middle and selects it; while it still moves, it looks again later.
 */
class WheelSettleCheck implements Runnable {
	final WheelView wheel;
	final int lastScrollY;

	WheelSettleCheck(WheelView wheel, int lastScrollY) {
		this.wheel = wheel;
		this.lastScrollY = lastScrollY;
	}

	@Override
	public void run() {
		if (wheel.getScrollY() == lastScrollY) {
			wheel.setSelection(wheel.getMiddleRow());
		} else {
			wheel.postDelayed(new WheelSettleCheck(wheel, wheel.getScrollY()), WheelView.SETTLE_DELAY);
		}
	}
}
