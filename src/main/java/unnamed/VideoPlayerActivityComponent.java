package unnamed;

import com.garvoRa.features.video.VideoPlayerActivity;

/**
 * Injects VideoPlayerActivity's fields; the activity component implements it and
 * Hilt_VideoPlayerActivity casts the component to it.
 */
public interface VideoPlayerActivityComponent {
    void injectVideoPlayerActivity(VideoPlayerActivity activity);
}
