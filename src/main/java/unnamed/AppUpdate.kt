/*
 * Supplies an AppUpdateManagerState for a composable, built from the provided or created update
 * manager and the composition's coroutine scope.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext

import com.google.android.play.core.appupdate.AppUpdateManagerFactory

@Composable
fun rememberAppUpdateManager(): AppUpdateManagerState {
    val context = LocalContext.current
    // A manager provided through LocalAppUpdateManager takes precedence over a newly created one.
    val appUpdateManager = LocalAppUpdateManager.current ?: AppUpdateManagerFactory.create(context)
    val scope = rememberCoroutineScope()
    // remember has no keys, so the first holder is kept for the composition's lifetime.
    return remember { AppUpdateStateHolder(scope, appUpdateManager) }
}
