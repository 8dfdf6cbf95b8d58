package com.garvoRa.videoPlayer.v2

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import unnamed.Resource
import unnamed.VideoModelParameters

/**
 * Persists the new total video position derived from [sessionMinutes].
 *
 * Branches on the result type:
 *   - Success: read existing total, add the current session's value, save.
 *   - Error: add the current session's value to the total known so far (savedMinutes), save.
 *   - Empty: save just the current session's value (no existing value).
 */
internal class PositionSaveCollector(
    private val activity: MainActivity,
    private val sessionMinutes: Ref.IntRef
) : FlowCollector<Resource<VideoModelParameters>> {
    override suspend fun emit(value: Resource<VideoModelParameters>) {
        when (value) {
            is Resource.Loading -> Unit
            is Resource.Success -> {
                // The stored total replaces savedMinutes, or 0 if absent, before the session value is
                // added.
                activity.savedMinutes =
                    value.data?.videoPositionInMins ?: 0
                // Example: a stored 12 minutes plus sessionMinutes.element 5 saves 17.
                // Only videoPositionInMins differs between branches; url, videoId and
                // courseVideoIds always come from playerParams.
                activity.saveVideoModel(VideoModelParameters().apply {
                    url = activity.playerParams.url
                    videoPositionInMins = activity.savedMinutes + sessionMinutes.element
                    videoId = activity.playerParams.videoId
                    courseVideoIds = activity.playerParams.courseVideoIds
                })
            }
            is Resource.Error -> {
                // The stored total could not be read: this session's minutes are added to the
                // total read when playback started, so the earlier minutes are not lost.
                activity.saveVideoModel(VideoModelParameters().apply {
                    url = activity.playerParams.url
                    videoPositionInMins = activity.savedMinutes + sessionMinutes.element
                    videoId = activity.playerParams.videoId
                    courseVideoIds = activity.playerParams.courseVideoIds
                })
            }
            is Resource.Empty -> {
                // No stored total: only this session's minutes.
                activity.saveVideoModel(VideoModelParameters().apply {
                    url = activity.playerParams.url
                    videoPositionInMins = sessionMinutes.element
                    videoId = activity.playerParams.videoId
                    courseVideoIds = activity.playerParams.courseVideoIds
                })
            }
        }
    }
}
