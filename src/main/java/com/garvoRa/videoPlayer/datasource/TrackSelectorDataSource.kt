/*
 * Holds one adaptive track selector, plus a helper built on it, for the app's lifetime. It applies
 * a chosen subtitle track to that selector and builds the menu rows used to pick one. The rows and
 * selectTrack share a 1-based track index, where 0 means the default, no-track entry.
 */
package com.garvoRa.videoPlayer.datasource

import android.content.Context
import androidx.annotation.StringRes
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import unnamed.SubtitleTrack
import unnamed.TrackEntity
import unnamed.TrackSelectionHelper2

@Singleton
class TrackSelectorDataSource @Inject constructor(
    @ApplicationContext val context: Context
) {
    val trackSelector: DefaultTrackSelector = DefaultTrackSelector(context, AdaptiveTrackSelection.Factory())
    private var _trackSelector: DefaultTrackSelector? = trackSelector
    val trackHelper: TrackSelectionHelper2 = TrackSelectionHelper2(trackSelector)
    private var _trackHelper: TrackSelectionHelper2? = trackHelper

    fun clearCache() {
        _trackHelper = null
        _trackSelector = null
    }

    /**
     * Maps the 1-based index to a track; 0 or any index past the list gives null, so with three
     * tracks index 2 picks tracks[1] and index 4 picks none.
     */
    fun selectTrack(
        index: Int,
        tracks: List<SubtitleTrack>,
        rendererIndex: Int
    ): SubtitleTrack? {
        val track = when {
            index < 1 || index > tracks.size -> null
            else -> tracks[index - 1]
        }

        // Overrides on rendererIndex are cleared first, so a null track leaves default selection
        // while a found track adds its own override.
        trackSelector.parameters = trackSelector.buildUponParameters()
            .clearSelectionOverrides(rendererIndex).apply {
                track?.let { selectedTrack ->
                    setSelectionOverride(
                        selectedTrack.rendererIndex,
                        selectedTrack.trackGroups,
                        selectedTrack.selectionOverride
                    )
                }
            }.build()

        return track
    }

    fun buildTrackMenuItems(
        tracks: List<SubtitleTrack>,
        selectedTrack: SubtitleTrack?,
        @StringRes defaultTextRes: Int,
        onItemClick: (Int) -> Unit
    ): List<TrackEntity>? {
        // No tracks gives no menu at all, not one holding only the default row.
        if (tracks.isEmpty()) return null

        val items = tracks.mapIndexed { index, track ->
            TrackEntity(
                text = track.label,
                index = index + 1,
                isChecked = selectedTrack == track,
                onClick = { onItemClick(index + 1) }
            )
        }.toMutableList()

        // The default row goes first with index 0 and is checked when nothing is selected, so row
        // positions match the indices passed to onItemClick.
        items.add(0, TrackEntity(
            text = context.getString(defaultTextRes),
            index = 0,
            isChecked = selectedTrack == null,
            onClick = { onItemClick(0) }
        ))

        return items
    }
}
