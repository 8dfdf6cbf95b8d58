package com.garvoRa.features.youtube;

/**
 * Injects YoutubePlayerActivity; the activity component implements it and
 * Hilt_YoutubePlayerActivity casts the component to it.
 */
public interface YoutubePlayerActivityInjector {
    void injectYoutubePlayerActivity(YoutubePlayerActivity activity);
}
