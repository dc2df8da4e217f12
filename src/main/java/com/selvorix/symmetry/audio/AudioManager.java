/*
 * Lazily created singleton holding one MediaPlayer for the button-click sound, built from the
 * application context on the first getInstance call. release stops, frees and nulls the player.
 * After that, playButtonClick does nothing, and getInstance still returns this same instance, so
 * clicks stay silent.
 */
package com.selvorix.symmetry.audio;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import com.selvorix.symmetry.R;
import com.selvorix.symmetry.SymmetryApplication;

public class AudioManager {

	private static AudioManager instance;
	private MediaPlayer buttonClickMediaPlayer;
	
	private String TAG = "AudioManager";
	
	private AudioManager(Context context) {
		Log.d(TAG, "Initializing audio");
		buttonClickMediaPlayer = MediaPlayer.create(context, R.raw.click);
	}
	
	public static synchronized AudioManager getInstance() {
		if (instance == null)
			instance = new AudioManager(SymmetryApplication.getContext());
		return instance;
	}
	
	public void release() {
		Log.d(TAG, "Releasing audio");
		if (buttonClickMediaPlayer != null) {
			buttonClickMediaPlayer.stop();
			buttonClickMediaPlayer.release();
			buttonClickMediaPlayer = null;
		}
	}

	public void playButtonClick() {
		if (buttonClickMediaPlayer != null) {
			// If a click is still sounding, the sound is rewound so a new press restarts it.
			if (buttonClickMediaPlayer.isPlaying())
				buttonClickMediaPlayer.seekTo(0);
			buttonClickMediaPlayer.start();
		}
	}
	
}
