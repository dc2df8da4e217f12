/*
 * Singleton that keeps at most one of two looping themes playing. When it switches, the old track
 * fades out through MediaPlayerAsync while the new one starts at full volume. play treats a
 * disabled music setting in UserDatabase as silence, and it acts only when the requested track
 * differs from the current one. pause is play with no track. destroy stops and releases both
 * players only when nothing is current, and it clears isInitialized so the next play rebuilds
 * them.
 */
package com.selvorix.symmetry.audio;

import android.content.Context;
import android.util.Log;

import com.selvorix.symmetry.SymmetryApplication;
import com.selvorix.symmetry.data.UserDatabase;

public class MusicManager {

	public static final int MUSIC_NONE = -1;
	public static final int MUSIC_GAME_THEME_1 = 1;
	public static final int MUSIC_GAME_THEME_2 = 2;

	private static MusicManager instance;
	private MediaPlayerAsync mediaPlayerGame1;
	private MediaPlayerAsync mediaPlayerGame2;
	private String TAG = "MusicManager";
	private boolean isInitialized = false;
	private int currentMusic = MUSIC_NONE;

	private MusicManager(Context context) {
		Log.d(TAG, "Initialize");
		initialize(context);
		Log.d(TAG, "Initialized");
	}

	public static synchronized MusicManager getInstance() {
		if (instance == null)
			instance = new MusicManager(SymmetryApplication.getContext());
		return instance;
	}

	private void initialize(Context context) {
		Log.d(TAG, "Initializing music");
		mediaPlayerGame1 = new MediaPlayerAsync(context, MUSIC_GAME_THEME_1);
		mediaPlayerGame2 = new MediaPlayerAsync(context, MUSIC_GAME_THEME_2);
		isInitialized = true;
	}

	public void play(int music) {
		if (!UserDatabase.getInstance().getMusicEnabled())
			music = MUSIC_NONE;
		// Rebuilds the players after destroy; initialize replaces both wrappers and leaves
		// currentMusic unchanged.
		if (!isInitialized)
			initialize(SymmetryApplication.getContext());
		Log.d(TAG, "Setting music " + getMusicName(music));
		// Example: with theme 1 current and theme 2 requested, theme 1 starts its fade, theme 2
		// plays and currentMusic becomes 2. Asking for theme 2 again changes nothing.
		if (currentMusic != music) {
			MediaPlayerAsync current = getMediaPlayerByMusic(currentMusic);
			if (current != null)
				current.pause();
			MediaPlayerAsync toPlay = getMediaPlayerByMusic(music);
			if (toPlay != null)
				toPlay.play();
			currentMusic = music;
		}
		Log.d(TAG, "Music set " + getMusicName(music));
	}

	private MediaPlayerAsync getMediaPlayerByMusic(int music) {
		if (music == MUSIC_GAME_THEME_1)
			return mediaPlayerGame1;
		if (music == MUSIC_GAME_THEME_2)
			return mediaPlayerGame2;
		return null;
	}

	private String getMusicName(int music) {
		if (music == MUSIC_GAME_THEME_1)
			return "MUSIC_GAME_THEME_1";
		if (music == MUSIC_GAME_THEME_2)
			return "MUSIC_GAME_THEME_2";
		// Returns null for MUSIC_NONE, so the log lines print null when music is off.
		return null;
	}

	public void pause() {
		play(MUSIC_NONE);
	}

	public void destroy() {
		Log.d(TAG, "Destroying music");
		// Tear-down happens only when no theme is current, so a destroy call while a theme plays
		// keeps both players.
		if (currentMusic == MUSIC_NONE) {
			play(MUSIC_NONE);
			mediaPlayerGame1.stop();
			mediaPlayerGame2.stop();
			isInitialized = false;
			Log.d(TAG, "Music destroyed");
		}
		else
			Log.d(TAG, "Can't destroy music. Music is playing: " + getMusicName(currentMusic));
	}

}
