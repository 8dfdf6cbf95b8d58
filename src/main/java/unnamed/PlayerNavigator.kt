package unnamed

import android.content.Context
import com.garvoRa.videoPlayer.argument.PlayerParams
import com.garvoRa.videoPlayer.v2.MainActivity

/** Where the app's screens lead. */
object PlayerNavigator {
    /** The lecture player on [playerParams]. */
    fun openPlayer(context: Context?, playerParams: PlayerParams) {
        context?.startActivity(MainActivity.newIntent(context, playerParams))
    }
}
