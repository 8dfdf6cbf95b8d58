/*
 * Names five playback states: loading, playing, paused, error and ended.
 */
package com.garvoRa.videoPlayer.util

enum class CustomPlaybackState {
    LOADING, PLAYING, PAUSED, ERROR, ENDED
}
