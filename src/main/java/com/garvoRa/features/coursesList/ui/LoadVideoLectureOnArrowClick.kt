/*
 * Click callback that loads the lecture video against the external storage directory, and does
 * nothing without a view model.
 */
package com.garvoRa.features.coursesList.ui

import android.os.Environment

import com.garvoRa.features.home.viewModel.HomeViewModel

import unnamed.VideoInfo

internal fun LoadVideoLectureOnArrowClick(homeViewModel: HomeViewModel?, videoInfo: VideoInfo): () -> Unit = {
    homeViewModel?.loadVideoLecture(videoInfo, Environment.getExternalStorageDirectory(), ArrayList())
}
