/*
 * Turns the shared player's video tracks into a list of quality menu items and switches the video
 * track when one is picked. A listener built with the view model and added by registerListener
 * waits for the ready state, loads the tracks once and publishes items built from them. Each item
 * calls onQualitySelected, which sends the reload signal, selects the track and republishes the
 * items with the new choice checked. Clearing the view model removes the listener and empties the
 * cached state.
 */
package com.garvoRa.videoPlayer.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Player
import com.garvoRa.videoPlayer.R
import com.garvoRa.videoPlayer.datasource.TrackSelectorDataSource
import com.garvoRa.videoPlayer.repository.PlayerRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import unnamed.SubtitleTrack
import unnamed.TrackEntity

@HiltViewModel
class QualityViewModel @Inject constructor(
    private val trackSelectorDataSource: TrackSelectorDataSource,
    private val playerRepository: PlayerRepository
) : ViewModel() {

    private val mutableQualities = MutableLiveData<List<TrackEntity>>()
    val qualities: LiveData<List<TrackEntity>> = mutableQualities

    /**
     * Set to Unit before each track switch so observers can react to the reload; the value itself
     * carries no data.
     */
    private val mutableReloadSignal = MutableLiveData<Unit>()
    val reloadSignal: LiveData<Unit> = mutableReloadSignal

    private val tracks = mutableListOf<SubtitleTrack>()
    private var selectedQuality: TrackEntity? = null
    private val automaticLabelRes = R.string.player_automatic
    var playerListener: Player.Listener? = createPlayerListener()
        private set

    fun registerListener() {
        // Only the listener fills tracks, so a non-empty list means it was already added and has
        // fired, and it is not added a second time.
        if (tracks.isNotEmpty()) {
            return
        }
        playerRepository.addListener(playerListener)
    }

    private fun createPlayerListener() = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            // Loading only while tracks is empty keeps later ready states, such as after a seek or
            // rebuffer, from rebuilding the menu.
            if (playbackState == Player.STATE_READY && tracks.isEmpty()) {
                fetchQualities()
            }
        }
    }

    private fun fetchQualities() {
        tracks.clear()
        tracks.addAll(trackSelectorDataSource.trackHelper.getTracks(C.TRACK_TYPE_VIDEO))
        publishQualities()
    }

    private fun publishQualities() {
        // A null result leaves the published items and the selection as they were.
        val adapterItems = trackSelectorDataSource.buildTrackMenuItems(
            tracks,
            null,
            automaticLabelRes,
            ::onQualitySelected
        ) ?: return
        mutableQualities.value = adapterItems
        selectedQuality = adapterItems.firstOrNull { it.isChecked }
    }

    private fun onQualitySelected(index: Int) {
        if (!isValidIndex(index)) return
        mutableReloadSignal.value = Unit
        val newTrack = trackSelectorDataSource.selectTrack(
            index, tracks, tracks[0].rendererIndex
        )
        val adapterItems = trackSelectorDataSource.buildTrackMenuItems(
            tracks,
            newTrack,
            automaticLabelRes,
            ::onQualitySelected
        )
        if (adapterItems != null) {
            mutableQualities.value = adapterItems
            // Reads back the list just set, so the selection is the item at the same position as
            // the callback's index.
            selectedQuality = qualities.value?.get(index)
        }
    }

    private fun isValidIndex(index: Int) = !(tracks.isEmpty() || index < 0 || index > tracks.size)

    override fun onCleared() {
        super.onCleared()
        release()
    }

    private fun release() {
        playerRepository.removeListener(playerListener)
        playerListener = null
        tracks.clear()
        selectedQuality = null
    }
}
