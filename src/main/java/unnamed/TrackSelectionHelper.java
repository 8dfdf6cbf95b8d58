/*
 * Static helpers that take an ExoTrackSelection; the three void methods do nothing.
 */
package unnamed;

import com.google.android.exoplayer2.source.chunk.Chunk;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;

import java.util.List;

// No-op default behaviour for track selections.
public final class TrackSelectionHelper {

    public static void enable(ExoTrackSelection selection) {}

    public static void onPlayWhenReadyChanged(ExoTrackSelection selection, boolean playWhenReady) {}

    public static void disable(ExoTrackSelection selection) {}

    /**
     * Always false, so a pending chunk load is never cancelled through this call, whatever the
     * position, chunk or queue.
     */
    public static boolean shouldCancelChunkLoad(ExoTrackSelection selection, long playbackPositionUs, Chunk chunk, List queue) {
        return false;
    }
}
