package com.uc.animation.wheel;

/**
 * Wheel scrolled listener interface.
 * <p>The onScrollingStarted() method called when the wheel scrolling has started
 * <li> User has started dragging
 * <li> User has started flinging
 * <br>
 * The onScrollingFinished() method called when the wheel scrolling is over
 */
public interface OnWheelScrollListener
{
	/**
	 * Callback method to be invoked when scrolling started.
	 * @param wheel the wheel view whose state has changed.
	 */
	void onScrollingStarted(WheelView wheel);
	
	/**
	 * Callback method to be invoked when scrolling ended.
	 * @param wheel the wheel view whose state has changed.
	 */
	void onScrollingFinished(WheelView wheel);
}
