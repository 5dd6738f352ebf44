/*
 * Message handler that drives IntervalTimer. Each message compares the timer's deadline with
 * elapsed realtime and then does one of three things: finishes, waits out a final partial
 * interval, or ticks and schedules the next tick.
 */
package com.norlavo.work.store;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

class TimerHandler extends Handler {
    final IntervalTimer timer;

    TimerHandler(IntervalTimer timer) {
        this.timer = timer;
    }

    @Override
    public void handleMessage(Message msg) {
        // Locks the timer, the same monitor the synchronized start uses, so a restart cannot
        // change nextTime while this message is being handled.
        synchronized (this.timer) {
            long millisLeft = this.timer.nextTime - SystemClock.elapsedRealtime();
            if (millisLeft <= 0L) {
                this.timer.onFinish();
            } else if (millisLeft < this.timer.period) {
                sendMessageDelayed(obtainMessage(1), millisLeft);
            } else {
                long lastTickStart = SystemClock.elapsedRealtime();
                this.timer.onTick(millisLeft);
                // The next tick is aligned to when this tick started, so onTick's running time is
                // subtracted. With period 1000 and an onTick taking 300 ms, delay is 700.
                long delay = (lastTickStart + this.timer.period) - SystemClock.elapsedRealtime();
                // skip ticks that were missed while onTick ran
                while (delay < 0) {
                    // With period 1000 and an onTick taking 2500 ms, delay starts at -1500 and
                    // rises to 500.
                    delay += this.timer.period;
                }
                // Checked here because cancel may be called inside onTick, after removeMessages
                // has already run; without this check the tick would post again.
                if (!this.timer.cancelled) {
                    sendMessageDelayed(obtainMessage(1), delay);
                }
            }
        }
    }
}
