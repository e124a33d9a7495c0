/*
 * Counts down to a deadline, calling onTick with the milliseconds left and onFinish once time is
 * up. start() sets finishTime on the elapsed-realtime clock and posts message 1; each handled
 * message schedules the next, so every tick is measured against that clock. cancel() drops pending
 * messages and sets a flag that stops rescheduling.
 */
package app.model;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

public abstract class CountDownTimer {
    public long countDownInterval;
    public long millisInFuture;
    public long finishTime;
    public boolean isRunning = false;
    public boolean isCancelled = false;

    public CountDownTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    public final synchronized CountDownTimer start() {
        // A non-positive duration finishes at once, with no tick and no message posted.
        if (this.millisInFuture <= 0L) {
            this.onFinish();
            return this;
        }
        this.isRunning = true;
        this.finishTime = SystemClock.elapsedRealtime() + this.millisInFuture;
        this.handler.sendMessage(this.handler.obtainMessage(1));
        this.isCancelled = false;
        return this;
    }

    public final void cancel() {
        handler.removeMessages(1);
        isCancelled = true;
    }

    public abstract void onFinish();

    public abstract void onTick(long time);

    // 从start()方法执行开始就开始发送消息，这里处理Handler发来的信息
    @SuppressLint("HandlerLeak")
    public final Handler handler = new Handler() {
        public void handleMessage(Message message) {
            // Shares start()'s lock, so a handler pass never overlaps a restart.
            synchronized (CountDownTimer.this) {
                // 距离结束时间
                final long millisLeft = finishTime - SystemClock.elapsedRealtime();

                if (millisLeft <= 0) {
                    onFinish();
                } else if (millisLeft < countDownInterval) {
                    // 少于间隔倒计时剩余时间
                    onTick(millisLeft);
                    if (!isCancelled) {
                        // Waits just the remainder: 3500 ms at 1000 ms steps ticks at about 3500,
                        // 2500, 1500 and 500, then finishes.
                        sendMessageDelayed(obtainMessage(1), millisLeft);
                    }
                } else {
                    // 发送下一个 Tick
                    onTick(millisLeft);
                    if (!isCancelled) {
                        sendMessageDelayed(obtainMessage(1), countDownInterval);
                    }
                }
            }
        }
    };
}
