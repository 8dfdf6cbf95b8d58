/*
 * Bundles what the video player needs into one Serializable value; every field has a default, so
 * callers set only what applies.
 */
package com.garvoRa.videoPlayer.argument

import java.io.Serializable

/**
 * Serializing this also serializes each VideoSubtitle in subtitles, so that type must stay
 * Serializable.
 */
data class PlayerParams(
    var encryptedFileUrl: String? = null,
    var decryptedFileUrl: String? = null,
    var url: String? = null,
    var decryptionkey : String? = null,
    var IV : String? = null,
    var serialKey: String? = null,
    var subtitles : List<VideoSubtitle> = listOf(),
    var videoId: String? = null,
    var allocateTime: Int = 0,
    var balanceTime: Int = 0,
    var isTimeBasedCourse: Boolean = false,
    var courseVideoIds: ArrayList<String>? = null
) : Serializable
