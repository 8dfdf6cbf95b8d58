package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent

/**
 * Opens the home screen. TEMPORARY on branch start (HomeActivity does not compile here yet): it
 * starts HomeActivity by class name; replaced at merge by HomeActivity.createIntent.
 */
object PlayerNavigator {
    fun navigateToHome(context: Context?) {
        context ?: return
        val intent = Intent().setClassName(context, "com.garvoRa.features.home.HomeActivity")
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    fun openHome(context: Context?) = navigateToHome(context)
}
