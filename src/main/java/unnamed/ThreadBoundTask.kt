package unnamed

import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import coil.size.Size

/**
 * Allows doing operations on both the UI thread and a background thread.
 */
sealed class ThreadBoundTask {
    /*
     *  Runs on the background thread.
     */
    @WorkerThread
    abstract fun onWorkerThread(): Boolean

    /*
     *  Runs on the UI thread.
     */
    @MainThread
    abstract fun onMainThread(request: Size): Boolean
}
