/*
 * Routes each value from a lifecycle Observer to one of eight static MainActivity entry points.
 * The entry point is fixed by an integer chosen at construction, and the value is cast to the type
 * that entry point takes.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.garvoRa.videoPlayer.v2.MainActivity;

/**
 * Forwards observed values to the {@link MainActivity} handler selected by {@code kind}.
 */
public final class ActivityObserver implements Observer {

    /**
     * Values 0 to 6 pick a specific handler. Any other value, including a negative one, falls
     * through to the cycle-duration handler.
     */
    public final int kind;
    public final MainActivity activity;
    public ActivityObserver(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * Passes the value to the handler for this observer's kind.
     */
    @Override
    public final void onChanged(Object value) {
        // The casts are checked only at runtime, so a value of the wrong boxed type throws
        // ClassCastException. For example, kind 1 receiving a Long fails.
        switch (this.kind) {
            case 0: MainActivity.invokeApplyOverlayAnimationDuration(activity, (Long) value);
                break;
            case 1: MainActivity.invokeApplyOverlayArcSize(activity, (Float) value);
                break;
            case 2: MainActivity.invokeApplyOverlaySecondsSize(activity, (Float) value);
                break;
            case 3: MainActivity.invokeBindSeekSeconds(activity, (Integer) value);
                break;
            case 4: MainActivity.invokeApplyOverlayCircleColor(activity, (Integer) value);
                break;
            case 5: MainActivity.invokeApplyOverlaySeconds(activity, (Integer) value);
                break;
            case 6: MainActivity.invokeApplyOverlayIcon(activity, (Integer) value);
                break;
            default: MainActivity.invokeApplyOverlayCycleDuration(activity, (Long) value);
        }
    }
}
