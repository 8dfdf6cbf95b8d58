/*
 * Tells single clicks from double clicks on a view by counting them and deciding after a delay,
 * 200 ms by default. Every click posts its own delayed check, and the first check to run reports
 * the count and then zeroes it.
 */
package com.garvoRa.videoPlayer.util;

import android.os.Handler;
import android.view.View;

import unnamed.DoubleClickListener;

public class DoubleClick implements View.OnClickListener {

    private final Handler handler = new Handler();

    private final DoubleClickListener listener;

    private long delayMillis;

    private boolean processing = false;

    // Number of clicks registered before the delayed check runs
    private int clickCount;

    public DoubleClick(DoubleClickListener listener, long delayMillis) {
        this.listener = listener;
        this.delayMillis = delayMillis;
    }

    @Override
    public void onClick(final View v) {
        if (!this.processing) {
            this.processing = true;
            this.clickCount++;
            this.handler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    // Example with a 200 ms delay: clicks at 0 and 150 ms give a double click at
                    // 200 ms, and the check at 350 ms then sees 0 and does nothing.
                    if (clickCount >= 2) {
                        listener.onDoubleClick(v);
                    }
                    if (clickCount == 1) {
                        listener.onSingleClick(v);
                    }
                    clickCount = 0;
                }
            }, this.delayMillis);
            this.processing = false;
        }
    }

    public DoubleClick(DoubleClickListener listener) {
        this(listener, 200);
    }
}
