package com.garvoRa.videoPlayer.v2

import unnamed.Resource
import unnamed.StudentInfo

/** Runnable fired on Success — caches student info and refreshes serial keys. */
internal class DetailsUpdateRunnable(
    private val activity: MainActivity,
    private val resource: Resource<StudentInfo>
) : Runnable {
    override fun run() {
        // A Success with null data clears studentInfo before keys refresh.
        activity.studentInfo = (resource as Resource.Success<StudentInfo>?)?.data
        activity.refreshSerialKeys()
    }
}
