/*
 * Handles a downloaded-file result: on success it saves the returned stream under fileName, and
 * only when saving reports true does it show the announcement with the name extracted from
 * androidLink. Other states are only logged.
 */
package com.garvoRa.features.home.viewModel

import kotlinx.coroutines.flow.FlowCollector
import unnamed.AppChecks
import unnamed.DownloadedFile
import unnamed.Logger
import unnamed.Resource

class FileSaveCollector (
    val homeViewModel: HomeViewModel,
    val fileName: String,
    val androidLink: String
) : FlowCollector<Resource<DownloadedFile>> {
    override suspend fun emit(value: Resource<DownloadedFile>) {
        when (value) {
            is Resource.Loading -> Logger.e("Loading")
            is Resource.Success -> {
                Logger.e("Success")
                // A Success with null data or a null stream returns early, so nothing is saved or
                // shown.
                if (homeViewModel.callSaveStreamToPictures(value.data?.inputStream ?: return, fileName)) {
                    homeViewModel.setVisibility(true)
                    homeViewModel.setAnnouncementFileName(AppChecks.extractFileName(androidLink))
                }
            }

            is Resource.Error -> Logger.e("Error + ${value.error}")
            is Resource.Empty -> Logger.e("Empty")
            else -> {}
        }
    }
}
