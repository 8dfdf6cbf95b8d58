/*
 * Mirrors the Play in-app update state into Compose state. A coroutine started at construction
 * collects the update flow and writes each result into snapshot state. The result property reads
 * that state, so composables that read it recompose when it changes.
 */
package unnamed

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.ktx.AppUpdateResult
import com.google.android.play.core.ktx.requestUpdateFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class AppUpdateStateHolder(
    scope: CoroutineScope,
    private val appUpdateManager: AppUpdateManager
) : AppUpdateManagerState {
    /**
     * Holds NotAvailable until the flow emits its first result.
     */
    private val updateResult: MutableState<AppUpdateResult> = mutableStateOf(AppUpdateResult.NotAvailable)

    init {
        scope.launch {
            appUpdateManager.requestUpdateFlow()
                .catch { Log.e("error","",it) }
                .collect { result -> emitResult(result) }
        }
    }

    private fun emitResult(result: AppUpdateResult) {
        updateResult.value = result
    }

    override val result: AppUpdateResult
        get() = updateResult.value
}
