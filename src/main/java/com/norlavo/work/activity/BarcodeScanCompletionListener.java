/*
 * Rewinds a media player to position zero each time playback completes, so that a later start
 * plays the clip from its beginning.
 */
package com.norlavo.work.activity;

import android.media.MediaPlayer;

class BarcodeScanCompletionListener implements MediaPlayer.OnCompletionListener {
	
	final BarcodeScanActivity activity;
	
	BarcodeScanCompletionListener(BarcodeScanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
		mediaPlayer.seekTo(0);
	}
}
