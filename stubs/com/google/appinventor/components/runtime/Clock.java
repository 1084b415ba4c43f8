// Stand-in for App Inventor's Clock: fires Timer every interval while enabled.
package com.google.appinventor.components.runtime;

import android.os.Handler;
import android.os.Looper;

public class Clock implements Component {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::tick;
    private int interval;
    private boolean enabled;

    public Clock(Form form) {
    }

    public void TimerInterval(int interval) {
        this.interval = interval;
    }

    public void TimerEnabled(boolean enabled) {
        this.enabled = enabled;
        handler.removeCallbacks(tick);
        if (enabled) handler.postDelayed(tick, interval);
    }

    private void tick() {
        EventDispatcher.dispatchEvent(this, "Timer");
        // The handler may have stopped the clock.
        if (enabled) handler.postDelayed(tick, interval);
    }
}
