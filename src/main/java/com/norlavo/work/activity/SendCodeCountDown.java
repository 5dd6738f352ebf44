/*
 * Countdown for the verification-code button. Each tick shows the whole seconds left, so 59999 ms
 * shows as 59秒后可重发. When it finishes, the button is enabled again with the get-code text.
 */
package com.norlavo.work.activity;

import com.norlavo.work.store.IntervalTimer;

class SendCodeCountDown extends IntervalTimer {
	final MobileRegistActivity activity;
	
	public SendCodeCountDown(MobileRegistActivity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.getCodeText.setEnabled(true);
		activity.getCodeText.setText("获取验证码");
	}

	@Override
	public void onTick(long millisUntilFinished) {
		activity.getCodeText.setText(millisUntilFinished/1000+"秒后可重发");
	}

}
