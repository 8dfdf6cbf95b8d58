/*
 * Receives student-info results and, only on Success, posts a DetailsUpdateRunnable to the
 * activity's UI thread; the other states do nothing.
 */
package com.garvoRa.videoPlayer.v2

import kotlinx.coroutines.flow.FlowCollector
import unnamed.Resource
import unnamed.StudentInfo

/** Caches student info and refreshes serial keys on success. */
internal class DetailsUiCollector(private val activity: MainActivity) : FlowCollector<Resource<StudentInfo>> {
    override suspend fun emit(value: Resource<StudentInfo>) {
        // The activity's state is changed only inside the posted runnable, on the UI thread.
        when (value) {
            is Resource.Loading -> Unit
            is Resource.Success -> activity.runOnUiThread(DetailsUpdateRunnable(activity, value))
            is Resource.Error -> Unit
            is Resource.Empty -> Unit
        }
    }
}
