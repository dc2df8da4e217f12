/*
 * Restores full volume on the first player passed and starts it, undoing any fade that lowered it.
 */
package com.selvorix.symmetry.audio;

import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.util.Log;

public class PlayAsync extends AsyncTask<MediaPlayer, Void, Void> {

	private static String TAG = "PlayAsync";

	@Override
	protected Void doInBackground(MediaPlayer... params) {
		Log.d(TAG, "Background start");
		final MediaPlayer mp = params[0];
		mp.setVolume(1, 1);
		mp.start();
		return null;
	}

}
