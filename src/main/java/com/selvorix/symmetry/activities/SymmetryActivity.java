/*
 * Base for the app's full-screen activities, tying each screen to analytics, a shared font, the
 * music singleton and the application's current-activity slot. onCreate hides the title bar and
 * sends a screen view named by TAG. onResume registers the activity and plays the theme held in
 * the music field. onPause and onDestroy clear that registration only if it still points to this
 * activity. Every goTo call sets keepMusic, so the pause that follows leaving for the next screen
 * does not stop the music.
 */
package com.selvorix.symmetry.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.selvorix.symmetry.R;
import com.selvorix.symmetry.SymmetryApplication;
import com.selvorix.symmetry.audio.MusicManager;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public abstract class SymmetryActivity extends Activity {

	protected String TAG = "SymmetryActivity";
	protected int music = MusicManager.MUSIC_NONE;
	private boolean keepMusic;

	protected void track() {
		Tracker tracker = ((SymmetryApplication) getApplication()).getApplicationTracker();
		tracker.setScreenName(TAG);
	    tracker.send(buildTrackingParams());
	}

	protected Map<String, String> buildTrackingParams() {
		return new HitBuilders.ScreenViewBuilder().build();
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        keepMusic = false;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN );
		track();
    }

    /**
     * Each layout set by resource ID gets the shared font applied to its whole tree right after
     * inflation.
     */
    public void setContentView(int layoutResID) {
    	super.setContentView(layoutResID);

    	final View topmostView = findViewById(android.R.id.content);
    	TypefaceUtil.setTypeface(this, topmostView);
    }

    @Override
    protected void onPause() {
    	clearCurrentActivity();
		super.onPause();
		// keepMusic is true only after goTo, which lets the music continue across the switch;
		// onResume resets it.
		if (!keepMusic) {
			Log.i("Activity", "Stop Music");
			MusicManager.getInstance().pause();
		}
    }

    @Override
    protected void onResume() {
    	super.onResume();
    	SymmetryApplication.setCurrentActivity(this);
    	keepMusic = false;
    	MusicManager.getInstance().play(music);
    }

    @Override
    protected void onDestroy() {
    	Log.i(TAG, "Destroying activity");
    	clearCurrentActivity();
    	super.onDestroy();
    	// MusicManager.destroy only stops and releases its players when no theme is current, so
    	// destroying a screen while music plays leaves the music running.
    	MusicManager.getInstance().destroy();
    }

	protected Set<View> getAllViews(){
		final Set<View> views = new HashSet<View>();
		final View topmostView = findViewById(android.R.id.content);

		getAllViewsRecursive(topmostView, views);
		return views;
	}

	/**
	 * Adds the view and then recurses depth-first into each child, so the set holds the content
	 * root and all its descendants.
	 */
	private void getAllViewsRecursive(View parentView, Set<View> views) {
		views.add(parentView);

		if(parentView instanceof ViewGroup) {
			ViewGroup vg = (ViewGroup) parentView;
			for (int i = 0; i < vg.getChildCount(); ++i) {
				View subView = vg.getChildAt(i);

				getAllViewsRecursive(subView, views);
			}
		}
	}
	
	protected void goTo(Class cls, int animIn, int animOut) {
        goTo(new Intent(this, cls), animIn, animOut);
	}
	
	/**
	 * Without a transition both animation IDs stay 0, which overridePendingTransition treats as no
	 * animation.
	 */
	protected void goTo(Class cls, boolean transition) {
		int enterAnim = 0;
		int exitAnim = 0;
		if (transition) {
			enterAnim = R.anim.fadein;
			exitAnim = R.anim.fadeout;
		}
        goTo(new Intent(this, cls), enterAnim, exitAnim);
	}

	protected void goTo(Class cls) {
        goTo(new Intent(this, cls));
	}

	protected void goTo(Intent intent) {
        goTo(intent, R.anim.fadein, R.anim.fadeout);
	}

	/**
	 * All goTo overloads end here: the new screen starts and this one finishes, so it is removed
	 * from the back stack.
	 */
	protected void goTo(Intent intent, int enterAnim, int exitAnim) {
        keepMusic = true;
		
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(intent);
		overridePendingTransition(enterAnim, exitAnim);
        finish();
	}

	private void clearCurrentActivity() {
		Activity currentActivity = SymmetryApplication.getCurrentActivity();
		// The check comes before clearing because the next activity's onResume may already have
		// registered itself, and clearing without it would erase that registration.
		if (currentActivity != null && currentActivity.equals(this))
			SymmetryApplication.setCurrentActivity(null);
	}

	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
