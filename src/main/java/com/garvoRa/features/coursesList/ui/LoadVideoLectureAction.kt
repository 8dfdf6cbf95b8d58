/*
 * Loads one video lecture through the view model, passing the external storage root and a new
 * empty list; nothing happens with a null model.
 */
package com.garvoRa.features.coursesList.ui

import android.os.Environment
import com.garvoRa.features.home.viewModel.HomeViewModel
import unnamed.VideoInfo

internal class LoadVideoLectureAction(
    private val model: HomeViewModel?,
    private val video: VideoInfo,
) : Function0<Unit> {
    override operator fun invoke() {
        model?.loadVideoLecture(
            video,
            Environment.getExternalStorageDirectory(),
            ArrayList(),
        )
    }
}
