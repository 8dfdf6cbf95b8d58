package unnamed

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector

/**
 * One track a menu can choose (a video quality or a subtitle): where it sits in the renderer's
 * groups, and the label the menu shows. Without a given label, video tracks read "720p" and text
 * tracks their own label or language.
 */
class SubtitleTrack(
    val selectionOverride: DefaultTrackSelector.SelectionOverride,
    val trackGroups: TrackGroupArray,
    val format: Format,
    val rendererIndex: Int,
    val rendererType: Int,
    private val customLabel: String? = null,
) {
    val label: String
        get() = customLabel ?: if (rendererType == C.TRACK_TYPE_VIDEO) "${format.height}p"
        else format.label ?: format.language ?: format.id ?: ""

    /** Tracks the menu would show alike count as one. */
    val trackKey: String get() = label
}
