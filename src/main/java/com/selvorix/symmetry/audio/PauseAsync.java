/*
 * Fades a MediaPlayer out over five seconds and then pauses it, using a CountDownTimer that ticks
 * every 200 ms. Each tick maps the remaining time to a scale that falls from 50 toward 0 and sets
 * a logarithmic volume. cancel stops the timer, so a pending pause never fires.
 */
package com.selvorix.symmetry.audio;

import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.util.Log;

public class PauseAsync extends AsyncTask<MediaPlayer, Void, Void> {

	private static String TAG = "PauseAsync";
	private int musicFaderDuration = 5000;
	private int maxVolumeScale = 50;
	CountDownTimer timer = null;

	@Override
	protected Void doInBackground(final MediaPlayer... params) {
		Log.d(TAG, "Background pause");
		final MediaPlayer mp = params[0];
		timer = new CountDownTimer(musicFaderDuration, 200) {
			@Override
			public void onTick(long millisUntilFinished) {
				int volumeScale = (int) ((float) millisUntilFinished * maxVolumeScale / musicFaderDuration);
				setVolume(mp, volumeScale);
			}
			@Override
			public void onFinish() {
				try {
					// The player may already be stopped or released when the fade ends, and the
					// IllegalStateException that causes is ignored.
					mp.pause();
				} catch (IllegalStateException e) {}
			}
		}.start();
		return null;
	}

	public void cancel() {
		if (timer != null)
			timer.cancel();
	}

	private void setVolume(MediaPlayer mp, int volumeScale) {
		try {
			if (mp.isPlaying()) {
				// Example: 2500 ms left gives scale 25, and log(25)/log(50) ≈ 0.82 gives a volume
				// of about 0.18. As the scale nears 0 the ratio reaches 1 and the volume reaches
				// 0.
				float log = (float) (Math.log(maxVolumeScale - volumeScale) / Math.log(maxVolumeScale));
				mp.setVolume(1 - log, 1 - log);
			}
		} catch (IllegalStateException e) {}
	}

}
