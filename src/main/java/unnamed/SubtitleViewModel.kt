/*
 * Exposes the player's text tracks as a subtitle menu and applies the user's choice. A player
 * listener, attached through registerListener, waits for the ready state, builds the track list
 * from the subtitle titles, publishes menu items and then selects index 0. Each menu item carries
 * onSubtitleSelected as its callback, which signals loading, asks the data source to select the
 * track and republishes the rebuilt menu. The track list, the current option and the listener are
 * shared state, and onCleared empties them and detaches the listener.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Player
import com.garvoRa.videoPlayer.R
import com.garvoRa.videoPlayer.argument.VideoSubtitle
import com.garvoRa.videoPlayer.datasource.TrackSelectorDataSource
import com.garvoRa.videoPlayer.repository.PlayerRepository

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

class SubtitleViewModel @AssistedInject constructor(
    @Assisted private val videoSubtitles: List<VideoSubtitle>,
    private val trackSelectorDataSource: TrackSelectorDataSource,
    private val playerRepository: PlayerRepository,
) : ViewModel() {
    private val subtitleOptionsData = MutableLiveData<List<TrackEntity>>()
    val subtitleOptions: LiveData<List<TrackEntity>> = subtitleOptionsData

    /**
     * Emits just before each selection request, so observers can react while the track switch
     * runs.
     */
    private val loadingEvent = MutableLiveData<Unit>()
    val loadingSignal: LiveData<Unit> = loadingEvent

    private val offLabelRes = R.string.player_subtitle_off
    private val subtitleTracks = ArrayList<SubtitleTrack>()
    private var selectedOption: TrackEntity? = null

    var playerListener: Player.Listener? = createPlayerListener()
        private set

    @Suppress("UNCHECKED_CAST")
    companion object {
        /**
         * Index 0 is both the initial selection and the track whose rendererIndex is passed for
         * every selection.
         */
        private const val NO_SELECTION = 0

        fun createFactory(
            assistedFactory: SubtitleViewModelFactory,
            videoSubtitles: List<VideoSubtitle>
        ): ViewModelProvider.Factory {
            return object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // Every model this factory creates gets the same subtitle list, whatever class
                    // is requested.
                    return assistedFactory.create(videoSubtitles) as T
                }
            }
        }
    }

    private fun createPlayerListener() = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            // Text tracks are only known once the player is ready.
            if (playbackState == Player.STATE_READY && subtitleTracks.isEmpty()) {
                buildSubtitleTracks()
            }
        }
    }

    private fun isInvalidIndex(index: Int): Boolean = subtitleTracks.isEmpty() || !isValidIndex(index)

    /**
     * The upper bound is inclusive, so with 2 tracks the indices 0, 1 and 2 all pass.
     */
    private fun isValidIndex(index: Int): Boolean = index in NO_SELECTION..subtitleTracks.size

    private fun onSubtitleSelected(index: Int) {
        if (isInvalidIndex(index)) {
            return
        }
        loadingEvent.value = Unit
        // Reading element 0 relies on the emptiness check above.
        val selectedTrack = trackSelectorDataSource.selectTrack(
            index,
            subtitleTracks,
            subtitleTracks[NO_SELECTION].rendererIndex
        )
        trackSelectorDataSource.buildTrackMenuItems(subtitleTracks, selectedTrack, offLabelRes, ::onSubtitleSelected)
            ?.let {
                subtitleOptionsData.value = it
                // The option is looked up in the list just published, not in the one the click
                // came from.
                selectedOption = subtitleOptions.value?.get(index)
            }
    }

    private fun releaseResources() {
        subtitleTracks.clear()
        selectedOption = null
        // The listener is removed before the field is nulled, since afterwards no reference would
        // remain to detach.
        playerRepository.removeListener(playerListener)
        playerListener = null
    }

    private fun buildSubtitleTracks() {
        subtitleTracks.clear()
        subtitleTracks.addAll(
            trackSelectorDataSource.trackHelper.getTracks(
                C.TRACK_TYPE_TEXT,
                videoSubtitles.map { it.title }
            )
        )
        trackSelectorDataSource.buildTrackMenuItems(
            subtitleTracks,
            null,
            offLabelRes,
            ::onSubtitleSelected
        )
            ?.let { subtitleOptionsData.value = it }
        // Applies the default selection right after the first menu is published.
        onSubtitleSelected(NO_SELECTION)
    }

    fun registerListener() {
        // Once tracks exist the listener has done its work, so it is not added again.
        if (subtitleTracks.isNotEmpty()) {
            return
        }
        playerRepository.addListener(playerListener)
    }

    public override fun onCleared() {
        super.onCleared()
        releaseResources()
    }
}
