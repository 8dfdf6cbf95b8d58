package unnamed

import android.content.Context
import android.net.Uri
import com.garvoRa.videoPlayer.argument.PlayerParams
import com.garvoRa.videoPlayer.repository.PlayerRepository
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.util.MimeTypes
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import dagger.hilt.android.qualifiers.ApplicationContext

/** The player for one PlayerParams: its url with its WebVTT subtitles, on the shared PlayerRepository. */
class PlayerSession @AssistedInject constructor(
    @Assisted private val playerParams: PlayerParams,
    @ApplicationContext private val context: Context,
    private val playerRepository: PlayerRepository,
) {
    /** Builds the player, loads and prepares the media, and sets it to play once ready. */
    fun create(): ExoPlayer {
        val player = playerRepository.createPlayer(context)
        playerRepository.loadMediaItem(mediaItem())
        playerRepository.play()
        return player
    }

    private fun mediaItem(): MediaItem = MediaItem.Builder()
        .setUri(playerParams.url)
        .setSubtitleConfigurations(playerParams.subtitles.map {
            MediaItem.SubtitleConfiguration.Builder(Uri.parse(it.url))
                .setMimeType(MimeTypes.TEXT_VTT)
                .setLabel(it.title)
                .build()
        })
        .build()

    fun release() = playerRepository.releasePlayer()
}
