/*
 * Handles the contact-links result: on success it stores the links in the view model's progress
 * state, then checks the Android link's file. When that file is missing from the pictures storage
 * directory, it sets the preference to false and starts a download. When the file is present, it
 * shows the announcement with the extracted file name. Other states are only logged.
 */
package com.garvoRa.features.home.viewModel

import com.garvoRa.utils.StorageDirectory
import java.io.File
import kotlinx.coroutines.flow.FlowCollector
import unnamed.AppChecks
import unnamed.ContactLinks
import unnamed.Logger
import unnamed.MediaFiles
import unnamed.Resource

class LinkFileCollector (val homeViewModel: HomeViewModel) : FlowCollector<Resource<ContactLinks>> {
    override suspend fun emit(value: Resource<ContactLinks>) {
        when (value) {
            is Resource.Loading -> Logger.e("Loading")
            is Resource.Success -> {
                Logger.e("Success")
                value.data?.let { it ->
                    homeViewModel.callGetProgressState().value = it
                    // The links are read back from the progress state just set, so a null
                    // androidLink ends the handling here.
                    homeViewModel.callGetProgressState().value?.let { contactLinks ->
                        contactLinks.androidLink?.let { url ->

                            if (AppChecks.isNotBlank(url)) {
                                // Blank links and links whose extracted file name is null stop
                                // here with no state change.
                                AppChecks
                                    .extractFileName(url)?.let { fileName ->
                                        // Download the file only when it is not yet stored in pictures
                                        if (!File(MediaFiles.getStorageDir(homeViewModel.context,StorageDirectory.pictures), fileName).exists()) {
                                            homeViewModel.savePreference(false)
                                            Logger.e("file not found == >>")
                                            // The download gets both the file name that was just
                                            // checked on disk and the full URL.
                                            homeViewModel.callDownloadFile(fileName, url)
                                        } else {

                                            Logger.e("file found == >>")

                                            // The name is extracted again from the same URL,
                                            // matching the file that was found on disk.
                                            homeViewModel.setAnnouncementFileName(AppChecks.extractFileName(url))
                                            homeViewModel.setVisibility(true)
                                        }
                                    }

                            }

                        }
                    }
                }
            }

            is Resource.Error -> Logger.e("Error + ${value.error}")
            is Resource.Empty -> Logger.e("Empty")

            else -> {}
        }
    }

}
