/*
 * Keeps process-wide state in static fields. onCreate stores the application context that
 * getContext hands to the preference-backed singletons, so getContext returns null until onCreate
 * has run. The current activity is whatever was set last.
 */
package com.selvorix.symmetry;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.google.android.gms.analytics.Tracker;

/**
 * Gives the singletons the application context, keeps the screen in front and holds the
 * analytics tracker.
 */
public class SymmetryApplication extends Application {

	private static Context context;
	private static Activity currentActivity;
	private Tracker tracker;

	@Override
	public void onCreate() {
		super.onCreate();
		context = getApplicationContext();
	}

	public static Context getContext() {
		return context;
	}

	public static Activity getCurrentActivity() {
		return currentActivity;
	}

	public static void setCurrentActivity(Activity activity) {
		currentActivity = activity;
	}

	/**
	 * Synchronized so that callers on different threads asking at once share a single lazily made
	 * tracker.
	 */
	public synchronized Tracker getApplicationTracker() {
		if (tracker == null)
			tracker = new Tracker();
		return tracker;
	}
}
