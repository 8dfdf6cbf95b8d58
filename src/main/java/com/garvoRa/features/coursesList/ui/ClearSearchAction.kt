/*
 * Resets both searches by sending an empty lecture query and clearing the video search.
 */
package com.garvoRa.features.coursesList.ui

import com.garvoRa.features.home.viewModel.HomeViewModel

internal class ClearSearchAction(
    private val model: HomeViewModel?,
) : Function0<Unit> {
    override operator fun invoke() {
        model?.searchLectures("")
        model?.clearVideoSearch()
    }
}
