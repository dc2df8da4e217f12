/*
 * Turns a press-and-release touch pair into a swipe direction and forwards it to a SwipeActivity
 * callback. onTouch stores the down point and, on release, compares the movement on each axis with
 * a 40-pixel threshold. The larger axis wins, and a tie counts as horizontal. The down coordinates
 * are state shared between the two events. A release that is not a swipe falls through to
 * performClick.
 */
package com.selvorix.symmetry.activities;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public class SwipeDetector implements View.OnTouchListener {

	static final String logTag = "ActivitySwipeDetector";
	private SwipeActivity activity;
	static final int MIN_DISTANCE = 40;
	private float downX, downY;

	public SwipeDetector(SwipeActivity activity){
		this.activity = activity;
	}

	public void onRightToLeftSwipe(View v) {
		Log.i(logTag, "RightToLeftSwipe!");
		activity.onSwipeLeft(v);
	}

	public void onLeftToRightSwipe(View v) {
		Log.i(logTag, "LeftToRightSwipe!");
		activity.onSwipeRight(v);
	}

	public void onTopToBottomSwipe(View v) {
		Log.i(logTag, "onTopToBottomSwipe!");
		activity.onSwipeBottom(v);
	}

	public void onBottomToTopSwipe(View v) {
		Log.i(logTag, "onBottomToTopSwipe!");
		activity.onSwipeTop(v);
	}

	public boolean onTouch(View v, MotionEvent event) {
		switch(event.getAction()){
		case MotionEvent.ACTION_DOWN: {
			downX = event.getX();
			downY = event.getY();
			// Returning true on down makes the view keep sending the rest of the gesture,
			// including the release.
			return true;
		}
		case MotionEvent.ACTION_UP: {
			float upX = event.getX();
			float upY = event.getY();

			// The deltas are down minus up, so a negative deltaX means the finger moved right:
			// down at 100 and up at 180 gives -80, a left-to-right swipe.
			float deltaX = downX - upX;
			float deltaY = downY - upY;

			// swipe horizontal?
			float move = Math.abs(deltaX);
			if(Math.abs(deltaX) >= Math.abs(deltaY) && move > MIN_DISTANCE)	{
				// left to right
				if(deltaX < 0) { this.onLeftToRightSwipe(v); return true; }
				// right to left
				if(deltaX > 0) { this.onRightToLeftSwipe(v); return true; }
			}
			// swipe vertical?
			else if (Math.abs(deltaY) > Math.abs(deltaX) && Math.abs(deltaY) > MIN_DISTANCE) {
				// top to bottom
				if(deltaY < 0) { this.onTopToBottomSwipe(v); return true; }

				// bottom to top
				if(deltaY > 0) { this.onBottomToTopSwipe(v); return true; }
			}
			// Reached when movement on the larger axis is 40 or less, so the touch counts as a
			// tap; the method still returns false.
			v.performClick();
		}
		}
		return false;
	}
}
