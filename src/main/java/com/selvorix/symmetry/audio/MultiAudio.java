/*
 * Keeps a pool of MediaPlayers for one sound resource, three by default, so the sound can overlap
 * itself. start plays the first idle player it finds, and when every player is busy the call is
 * dropped. The pool is a HashSet, so the order in which players are tried is unspecified.
 */
package com.selvorix.symmetry.audio;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class MultiAudio {

	private Context context;
	private int size;
	private Set<MediaPlayer> mediaPlayers;
	private String soundName;

	public MultiAudio(Context c, int song, String soundName) {
		this.context = c;
		this.size = 3;
		this.mediaPlayers = new HashSet<MediaPlayer>();
		loadResource(song);
		this.soundName = soundName;
	}

	public MultiAudio(Context c, int song, int size, String soundName) {
		this.context = c;
		this.size = size;
		this.mediaPlayers = new HashSet<MediaPlayer>(size);
		loadResource(song);
		this.soundName = soundName;
	}

	private void loadResource(int source) {
		for(int i = 0; i < this.size; i++) {
			this.mediaPlayers.add(MediaPlayer.create(context, source));
		}
	}

	public void start() {
		for (MediaPlayer mp : this.mediaPlayers) {
			if (!mp.isPlaying()) {
				mp.start();
				Log.d(soundName, "Play");
				break;
			}
		}
	}

	public void stop() {
		for (MediaPlayer mp : this.mediaPlayers) {
			mp.stop();
		}
	}

	/**
	 * After release the players cannot be started again, so the object is finished.
	 */
	public void release() {
		for (MediaPlayer mp : this.mediaPlayers) {
			mp.release();
		}
	}

}
