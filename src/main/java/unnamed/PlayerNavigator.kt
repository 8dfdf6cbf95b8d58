package unnamed

import android.content.Context
import android.content.Intent
import com.garvoRa.domain.model.PdfModel
import com.garvoRa.features.home.HomeActivity
import com.garvoRa.videoPlayer.argument.PlayerParams

/** Starts the app's screens from wherever a screen is left. */
object PlayerNavigator {

    fun navigateToHome(context: Context?) {
        context?.startActivity(HomeActivity.createIntent(context))
    }

    fun openHome(context: Context?) {
        context?.startActivity(HomeActivity.createIntent(context))
    }

    // Until the player and the PDF viewer compile: their activities by name, the arguments as an extra.
    fun openPlayer(context: Context?, playerParams: PlayerParams) {
        context?.startActivity(Intent().setClassName(context, "com.garvoRa.videoPlayer.v2.MainActivity").putExtra("PlayerParams", playerParams))
    }

    fun openPdf(context: Context?, pdfModel: PdfModel) {
        context?.startActivity(Intent().setClassName(context, "com.garvoRa.features.pdfViewer.PdfViewerActivity").putExtra("PdfModel", pdfModel))
    }
}
