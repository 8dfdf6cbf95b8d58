package unnamed;

import com.garvoRa.videoPlayer.view.PlayerActivity;

/**
 * Injects PlayerActivity's fields; the activity component implements it and Hilt_PlayerActivity
 * casts the component to it.
 */
public interface PlayerActivityInjector {
    void injectPlayerActivity(PlayerActivity activity);
}
