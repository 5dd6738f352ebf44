/*
 * Toggles reading the DetailsActivity news item aloud through the activity's speech synthesizer.
 * The speechAvailable field holds the state, and speakButton's background shows it. When starting,
 * content under 2000 characters is spoken together with the title in one call. Longer content is
 * split at character 2000 into a first part with the title, spoken only if shareEnabled is set,
 * and a remainder, spoken only if speechDone is set. When stopping, speaking is halted if a
 * synthesizer exists.
 */
package com.norlavo.work.activity;

import android.view.View;

import com.yp.hens.activity.R;

class SpeakToggleListener implements View.OnClickListener {
	final DetailsActivity activity;

	SpeakToggleListener(DetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (this.activity.speechAvailable) {
			this.activity.speechAvailable = false;
			this.activity.speakButton
					.setBackgroundResource(R.drawable.listpage_more_speak_pressed);
			// 开始播放
			if (this.activity.news.getContent().toString().length() >= 2000) {
				if (this.activity.shareEnabled) {
					String content = this.activity.news.getTitle().toString()
							+ " "
							+ this.activity.news.getContent().toString()
									.substring(0, 2000);
					this.activity.speechSynthesizer.startSpeaking(content,
							this.activity);
				}
				if (this.activity.speechDone) {
					String content = this.activity.news.getContent().toString()
							.substring(2000);
					this.activity.speechSynthesizer.startSpeaking(content,
							this.activity);
				}
			} else {
				String content = this.activity.news.getTitle().toString() + " "
						+ this.activity.news.getContent().toString();
				this.activity.speechSynthesizer.startSpeaking(content, this.activity);
			}
		} else {
			// Setting the flag back to true makes the next click take the start branch.
			this.activity.speechAvailable = true;
			this.activity.speakButton
					.setBackgroundResource(R.drawable.listpage_more_speak_nomal);
			if (this.activity.speechSynthesizer != null) {
				// 取消播放
				this.activity.speechSynthesizer.stopSpeaking();
			}
		}

	}

}
