/*
 * Rejects a missing or non-positive balance time with an error; otherwise searches the download
 * directory for videos while loading is shown.
 */
package com.garvoRa.features.home.viewModel

import unnamed.VideoInfo

suspend fun HomeViewModel.BalanceCheckCoroutine(
    it: VideoInfo?,
    nativeList: ArrayList<String>
) {
    if (it?.balanceTime == null || it.balanceTime!!.toInt()  <= 0){
        showError("video duration is completed")
        return
    }
    setLoading(true)
    val dir = getDownloadDir()
    findVideos(it, dir, nativeList)
    setLoading(false)
}
