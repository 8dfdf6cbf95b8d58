package unnamed

import com.google.android.play.core.ktx.AppUpdateResult

/** The latest answer of Play's update check, as rememberAppUpdateManager keeps it. */
interface AppUpdateManagerState {
    val result: AppUpdateResult
}
