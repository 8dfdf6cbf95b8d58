/*
 * Collects the tracks of one renderer type from the DefaultTrackSelector's current mapped track
 * info, wrapping each with a SelectionOverride for its group and track index. getTracks resets the
 * shared label index and candidate map, then visits every renderer of the requested type, and
 * addTrackGroups drops video of unknown height and any text that is not WebVTT. Survivors go into
 * the map under the hash of their trackKey, and the result is sorted by ascending height. Because
 * both fields live on the instance, concurrent calls would interleave that state.
 */
package unnamed

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import com.google.android.exoplayer2.util.MimeTypes

import java.util.LinkedHashMap

class TrackSelectionHelper2(private val trackSelector: DefaultTrackSelector) {

    /**
     * Advances each time a candidate is built, so labels pair with tracks in visiting order,
     * including tracks that later lose deduplication.
     */
    private var index = 0
    /**
     * Keyed by trackKey hash; replacing a value keeps its first insertion position, which the
     * stable sort preserves among equal heights.
     */
    private val candidates = LinkedHashMap<Int, SubtitleTrack>()

    // Hands out the labels in order, one per created track, as long as any are left.
    private fun nextLabel(labels: List<String>?): String? {
        // A null label list counts as size 0, so every track gets a null label.
        if (index >= (labels?.size ?: 0)) return null
        return labels?.getOrNull(index++)
    }

    private fun isNonVttText(rendererType: Int, format: Format): Boolean {
        return rendererType == C.TRACK_TYPE_TEXT && format.sampleMimeType != MimeTypes.TEXT_VTT
    }

    private fun isUnknownHeightVideo(rendererType: Int, format: Format): Boolean {
        return rendererType == C.TRACK_TYPE_VIDEO && format.height == Format.NO_VALUE
    }

    private fun isBetterCandidate(candidate: SubtitleTrack, key: Int): Boolean {
        val existingCandidate = candidates[key]
        // Because of <=, a height tie goes to the later track: a second 720 track with the same
        // key replaces the first.
        return existingCandidate == null || existingCandidate.format.height <= candidate.format.height
    }

    private fun addTrackGroups(
        trackGroups: TrackGroupArray,
        trackLabels: List<String>?,
        rendererIndex: Int,
        rendererType: Int,
    ) {
        for (trackGroupIndex in 0 until trackGroups.length) {
            val trackGroup: TrackGroup = trackGroups.get(trackGroupIndex)
            for (trackIndex in 0 until trackGroup.length) {
                val format = trackGroup.getFormat(trackIndex)
                if (isUnknownHeightVideo(rendererType, format) || isNonVttText(rendererType, format)) continue

                val candidate = SubtitleTrack(
                    DefaultTrackSelector.SelectionOverride(trackGroupIndex, trackIndex),
                    trackGroups, format, rendererIndex, rendererType, nextLabel(trackLabels)
                )

                // Tracks sharing a key are deduplicated, keeping the one with the greater height.
                val key = candidate.trackKey.hashCode()
                if (isBetterCandidate(candidate, key)) {
                    candidates[key] = candidate
                }
            }
        }
    }

    fun getTracks(rendererType: Int, trackLabels: List<String>? = null): List<SubtitleTrack> {
        // Candidates and labels start over on every call; with no mapped track info the result is
        // empty.
        candidates.clear()
        index = 0
        val mappedTrackInfo: MappingTrackSelector.MappedTrackInfo? =
            trackSelector.currentMappedTrackInfo

        if (mappedTrackInfo != null) {
            for (i in 0 until mappedTrackInfo.rendererCount) {
                // The renderer index i is stored on each track so its override can target the
                // right renderer.
                if (rendererType == mappedTrackInfo.getRendererType(i)) {
                    val trackGroups = mappedTrackInfo.getTrackGroups(i)
                    addTrackGroups(trackGroups, trackLabels, i, rendererType)
                }
            }
        }
        return candidates.values.sortedWith(HeightComparator())
    }


    private class HeightComparator : Comparator<SubtitleTrack> {
        override fun compare(o1: SubtitleTrack, o2: SubtitleTrack): Int {
            // Ascending, so 480 sorts before 1080; equal heights, such as two NO_VALUE, keep map
            // order.
            return compareValues(o1.format.height, o2.format.height)
        }
    }
}
