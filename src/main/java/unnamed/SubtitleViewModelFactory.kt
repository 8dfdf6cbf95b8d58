package unnamed

import com.garvoRa.videoPlayer.argument.VideoSubtitle
import dagger.assisted.AssistedFactory

/** Builds a SubtitleViewModel for the screen's subtitles; the rest comes from the graph. */
@AssistedFactory
interface SubtitleViewModelFactory {
    fun create(videoSubtitles: List<VideoSubtitle>): SubtitleViewModel
}
