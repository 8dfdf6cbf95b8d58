package unnamed

import android.content.Context
import android.content.Intent
import com.garvoRa.domain.model.PdfModel
import com.garvoRa.features.pdfViewer.PdfViewerActivity
import com.garvoRa.videoPlayer.argument.PlayerParams

/** Opens the app's screens from anywhere that holds a Context. */
object PlayerNavigator {

    /** Shows a note in PdfViewerActivity; its newIntent keeps the model for the activity. */
    @JvmStatic
    fun openPdf(context: Context?, pdfModel: PdfModel?) {
        context?.startActivity(PdfViewerActivity.newIntent(context, pdfModel))
    }

    /** Temporary (branch pdf): the player branch's openPlayer replaces it at merge. */
    @JvmStatic
    fun openPlayer(context: Context?, playerParams: PlayerParams) {
        context?.startActivity(
            Intent().setClassName(context, "com.garvoRa.videoPlayer.v2.MainActivity")
                .putExtra("playerParams", playerParams)
        )
    }
}
