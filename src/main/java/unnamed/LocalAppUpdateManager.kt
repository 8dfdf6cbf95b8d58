package unnamed

import androidx.compose.runtime.staticCompositionLocalOf
import com.google.android.play.core.appupdate.AppUpdateManager

/** An update manager provided to the composition; without one, rememberAppUpdateManager makes Play's. */
val LocalAppUpdateManager = staticCompositionLocalOf<AppUpdateManager?> { null }
