/*
 * Callbacks that a touch listener calls for each of four swipe directions, each passing the
 * touched view.
 */
package com.selvorix.symmetry.activities;

import android.view.View;

public interface SwipeActivity {
	void onSwipeLeft(View v);
	void onSwipeRight(View v);
	void onSwipeTop(View v);
	void onSwipeBottom(View v);
}
