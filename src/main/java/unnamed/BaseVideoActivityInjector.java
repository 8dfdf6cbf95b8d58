package unnamed;

import com.garvoRa.videoPlayer.v2.BaseVideoActivity;

/**
 * Injects BaseVideoActivity's fields; the activity component implements it and
 * Hilt_BaseVideoActivity casts the component to it.
 */
public interface BaseVideoActivityInjector {
    void injectBaseVideoActivity(BaseVideoActivity activity);
}
