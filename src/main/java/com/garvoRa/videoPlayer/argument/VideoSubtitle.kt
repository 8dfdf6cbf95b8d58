/*
 * Pairs a subtitle title with its url, serializable inside PlayerParams.
 */
package com.garvoRa.videoPlayer.argument

import java.io.Serializable

data class VideoSubtitle(
    val title: String,
    val url: String,
) : Serializable
