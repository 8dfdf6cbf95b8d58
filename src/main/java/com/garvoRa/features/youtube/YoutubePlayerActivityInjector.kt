package com.garvoRa.features.youtube

/**
 * Injects YoutubePlayerActivity; the activity component implements it and
 * Hilt_YoutubePlayerActivity casts the component to it.
 */
interface YoutubePlayerActivityInjector {
    fun injectYoutubePlayerActivity(activity: YoutubePlayerActivity)
}
