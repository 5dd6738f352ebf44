/*
 * Abstract countdown driven by a TimerHandler bound to the Looper of the constructing thread, so
 * it must be built on a Looper thread. start sets nextTime, the elapsed-realtime deadline, and
 * posts message 1. The handler then calls onTick about every period with the time left, and
 * onFinish once the deadline passes. cancel removes pending messages and sets cancelled, which the
 * handler checks before rescheduling.
 */
package com.norlavo.work.store;

import android.os.Handler;
import android.os.SystemClock;

public abstract class IntervalTimer {
    private Handler handler;
    private final long delay;
    final long period;
    long nextTime;
    boolean cancelled = false;

    public IntervalTimer(long delay, long interval) {
        this.handler = new TimerHandler(this);
        this.delay = delay;
        this.period = interval;
    }

    public final void cancel() {
        this.handler.removeMessages(1);
        this.cancelled = true;

    }

    public abstract void onFinish();

    public abstract void onTick(long millisLeft);

    public final synchronized IntervalTimer start() {
        // A non-positive delay calls onFinish synchronously, with no ticks.
        if (this.delay <= 0L) {
            this.onFinish();
            return this;
        } else {
            this.nextTime = SystemClock.elapsedRealtime() + this.delay;
            this.handler.sendMessage(this.handler.obtainMessage(1));
            // cancelled is cleared so a restarted timer keeps rescheduling.
            this.cancelled = false;
            return this;
        }
    }
}
