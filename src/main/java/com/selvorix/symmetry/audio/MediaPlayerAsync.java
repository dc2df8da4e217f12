/*
 * Wraps one looping music player, chosen by a theme constant, and drives it through a PlayAsync
 * and a PauseAsync. Their doInBackground methods are called directly, so play and pause run on the
 * caller's thread. play first cancels any fade-out still running, so that fade cannot pause the
 * track it just restarted. stop releases the player.
 */
package com.selvorix.symmetry.audio;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import com.selvorix.symmetry.R;

public class MediaPlayerAsync {

	private static String TAG = "MediaPlayerAsync";
	private MediaPlayer mp;
	private PlayAsync playAsync;
	private PauseAsync pauseAsync;

	public MediaPlayerAsync(Context context, int music) {
		if (music == MusicManager.MUSIC_GAME_THEME_1)
			mp = MediaPlayer.create(context, R.raw.anguish);
		else if (music == MusicManager.MUSIC_GAME_THEME_2)
			mp = MediaPlayer.create(context, R.raw.water_lily);
		mp.setLooping(true);
		playAsync = new PlayAsync();
		pauseAsync = new PauseAsync();
	}

	public void play() {
		Log.d(TAG, "Playing");
		pauseAsync.cancel();
		playAsync.doInBackground(mp);
	}

	public void pause() {
		Log.d(TAG, "Pausing");
		pauseAsync.doInBackground(mp);
	}

	public void stop() {
		mp.stop();
		mp.release();
	}

}
