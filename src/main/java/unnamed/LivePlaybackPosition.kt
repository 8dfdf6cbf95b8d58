package unnamed

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline

/** The position in a live stream, counted from the start of its current period. */
object LivePlaybackPosition {
    @JvmStatic
    fun position(player: Player): Long {
        // currentPosition counts from the start of the live window, which moves along the stream.
        val timeline = player.currentTimeline
        if (timeline.isEmpty) return player.currentPosition
        return player.currentPosition - timeline.getPeriod(player.currentPeriodIndex, Timeline.Period()).positionInWindowMs
    }
}
