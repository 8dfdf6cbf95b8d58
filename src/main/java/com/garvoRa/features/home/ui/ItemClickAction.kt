/*
 * Turns a tap on a home-screen navigation item into an action by matching the item's title
 * exactly, case and spacing included, against fixed strings. Most matches navigate to one
 * NavRoutes destination with an empty options block. The lecture-browsing entry first checks free
 * storage through SystemInfoHelper and may instead set the shared dialog flag that the caller's
 * composition observes. Unmatched titles, and the doubts entry, report "Coming Soon" through the
 * view model, which does nothing when viewModel is null.
 */
package com.garvoRa.features.home.ui

import android.app.Activity
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.garvoRa.features.home.viewModel.HomeViewModel
import unnamed.NavRoutes
import unnamed.NavigationItem
import unnamed.SystemInfoUtils.SystemInfoHelper

/**
 * Instances take no arguments, so one can be passed wherever a click callback of type () -> Unit
 * is expected; each instance holds its own item and targets.
 */
class ItemClickAction(
    private val item: NavigationItem,
    private val activity: Activity,
    private val navController: NavController,
    private val showLowStorageDialog: MutableState<Boolean>,
    private val viewModel: HomeViewModel?
) : Function0<Unit> {

    override fun invoke() {
        when {
            item.title == "Browse Lectures" -> {
                try {
                    // For example, 3.2 free navigates to the lecture list, while 0.8 sets
                    // showLowStorageDialog to true and stays on this screen.
                    val freeSpace = SystemInfoHelper.getFreeStorageGb(activity)
                    // Strictly greater: at exactly 1.5 GB free the low-storage dialog is shown instead of
                    // navigating.
                    if (freeSpace > 1.5) {
                        navController.navigate(
                            NavRoutes.BrowseLectures.route,
                            NavOptionsNoOp1
                        )
                    } else {
                        showLowStorageDialog.value = true
                    }
                } catch (e: Throwable) {
                    // If reading free storage throws, the check is skipped and navigation goes
                    // ahead as if space were sufficient.
                    navController.navigate(
                        NavRoutes.BrowseLectures.route,
                        NavOptionsNoOp2
                    )
                }
            }

            item.title == "Add Serial Key" -> {
                navController.navigate(
                    NavRoutes.AddSerialKey.route,
                    NavOptionsNoOp3
                )
            }

            item.title == "Course Details" -> {
                navController.navigate(
                    NavRoutes.CourseDetails.route,
                    NavOptionsNoOp4
                )
            }

            item.title == "Download Lectures" -> {
                navController.navigate(
                    NavRoutes.DownloadLectures.route,
                    NavOptionsNoOp5
                )
            }

            item.title == "PDF" -> {
                navController.navigate(
                    NavRoutes.Pdf.route,
                    NavOptionsNoOp6
                )
            }

            item.title == "Study Report" -> {
                navController.navigate(
                    NavRoutes.StudyReport.route,
                    NavOptionsNoOp7
                )
            }

            item.title == "Live Streaming" -> {
                navController.navigate(
                    NavRoutes.LiveStreaming.route,
                    NavOptionsNoOp8
                )
            }

            item.title == "Ask Your Doubts" -> {
                viewModel?.showError("Coming Soon")
            }

            else -> {
                viewModel?.showError("Coming Soon")
            }
        }
    }
}
