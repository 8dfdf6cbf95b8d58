package unnamed

import android.content.Context
import com.garvoRa.domain.model.PdfModel
import com.garvoRa.features.home.HomeActivity
import com.garvoRa.features.pdfViewer.PdfViewerActivity
import com.garvoRa.features.youtube.YoutubePlayerActivity
import com.garvoRa.videoPlayer.argument.PlayerParams
import com.garvoRa.videoPlayer.v2.MainActivity

/** Opens the app's screens from anywhere that holds a Context. */
object PlayerNavigator {

    @JvmStatic
    fun navigateToHome(context: Context?) {
        context?.startActivity(HomeActivity.createIntent(context))
    }

    @JvmStatic
    fun openHome(context: Context?) {
        context?.startActivity(HomeActivity.createIntent(context))
    }

    /** Shows a note in PdfViewerActivity; its newIntent keeps the model for the activity. */
    @JvmStatic
    fun openPdf(context: Context?, pdfModel: PdfModel?) {
        context?.startActivity(PdfViewerActivity.newIntent(context, pdfModel))
    }

    /** The lecture player on [playerParams]. */
    @JvmStatic
    fun openPlayer(context: Context?, playerParams: PlayerParams) {
        context?.startActivity(MainActivity.newIntent(context, playerParams))
    }

    /** A live stream: YoutubePlayerActivity loads its chat page ([chatLink], which names the stream by its id). */
    @JvmStatic
    fun openYoutube(context: Context?, link: String?, chatLink: String?) {
        context?.startActivity(YoutubePlayerActivity.newIntent(context).putExtra("live_chat_url", chatLink))
    }
}
