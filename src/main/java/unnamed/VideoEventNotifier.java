/*
 * Provides one static method per ExoPlayer video renderer event, each taking the listener plus
 * that event's arguments. Every body is empty: none calls the listener or keeps state. Invoking
 * any of them therefore has no effect, and they may be called in any order.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.android.exoplayer2.video.VideoSize;

/**
 * Empty default handlers for {@link VideoRendererEventListener} events.
 */
public final class VideoEventNotifier {

    /**
     * The listener argument is never read in any method here, so passing null raises no error.
     */
    public static void notifyVideoEnabled(
            VideoRendererEventListener listener, DecoderCounters decoderCounters) {
    }

    public static void notifyVideoDecoderInitialized(
            VideoRendererEventListener listener,
            String decoderName,
            long initializedTimestampMs,
            long initializationDurationMs) {
    }

    public static void notifyVideoInputFormatChangedWithEvaluation(
            VideoRendererEventListener listener,
            Format format,
            @Nullable DecoderReuseEvaluation decoderReuseEvaluation) {
    }

    /**
     * Deprecated; like notifyVideoInputFormatChangedWithEvaluation, it ignores the format it is
     * given.
     */
    @Deprecated
    public static void notifyVideoInputFormatChanged(
            VideoRendererEventListener listener, Format format) {
    }

    public static void notifyRenderedFirstFrame(
            VideoRendererEventListener listener, Object output, long renderTimeMs) {
    }

    public static void notifyDroppedFrames(
            VideoRendererEventListener listener, int count, long elapsedMs) {
    }

    public static void notifyVideoDecoderReleased(
            VideoRendererEventListener listener, String decoderName) {
    }

    public static void notifyVideoFrameProcessingOffset(
            VideoRendererEventListener listener, long totalProcessingOffsetUs, int frameCount) {
    }

    public static void notifyVideoDisabled(
            VideoRendererEventListener listener, DecoderCounters decoderCounters) {
    }

    /**
     * videoSize is accepted but never read, so size changes reach no listener through this class.
     */
    public static void notifyVideoSizeChanged(
            VideoRendererEventListener listener, VideoSize videoSize) {
    }

    public static void notifyVideoCodecError(
            VideoRendererEventListener listener, Exception videoCodecError) {
    }
}
