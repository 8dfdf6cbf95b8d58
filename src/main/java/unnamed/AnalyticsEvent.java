package unnamed;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AnalyticsEvent implements ListenerSet.Event {
    // Selects which collector callback is dispatched.
    public final int kind;
    public final AnalyticsListener.EventTime eventTime;
    public final int windowIndex;
    public final long positionMs;

    public AnalyticsEvent(AnalyticsListener.EventTime eventTime, int windowIndex, long positionMs) {
        this.kind = 0;
        this.eventTime = eventTime;
        this.windowIndex = windowIndex;
        this.positionMs = positionMs;
    }

    /**
     * This constructor differs from the other only in argument order. Passing the long before the
     * int selects kind 1, so swapping arguments changes which callback runs.
     */
    public AnalyticsEvent(AnalyticsListener.EventTime eventTime, long positionMs, int windowIndex) {
        this.kind = 1;
        this.eventTime = eventTime;
        this.positionMs = positionMs;
        this.windowIndex = windowIndex;
    }

    @Override
    public final void invoke(Object object) {
        // Any kind other than 0 falls through to the second collector call.
        switch (this.kind) {
            case 0: {
                DefaultAnalyticsCollector.P(this.eventTime, this.windowIndex, this.positionMs, (AnalyticsListener) object);
                return;
            }
        }
        DefaultAnalyticsCollector.k(this.eventTime, this.positionMs, this.windowIndex, (AnalyticsListener) object);
    }
}
