/*
 * Builds a Compose screen that lists the assigned courses held by HomeViewModel so the user can
 * pick one to download. The screen shows a top bar and a placeholder card, then passes the course
 * list to a lazy list. Each row stores its course in the view model and then asks the list to
 * react. On Android 11 or higher the list opens a dialog, and on older releases it passes the
 * stored course straight to selectCourse. The stored selection must be set before that callback
 * runs, because both paths read it back through getSelectedCourseValue.
 */
package com.garvoRa.features.coursesList.ui

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavController
import com.garvoRa.features.home.viewModel.HomeViewModel
import unnamed.AppColors
import unnamed.AppIcons
import unnamed.AssignedCourse
import unnamed.DownloadNoteDialog
import unnamed.NavRoutes

@Composable
fun RenderDownloadLecturesScreen(
    activity: Activity,
    navController: NavController,
    homeViewModel: HomeViewModel
) {
    val assignedCourseResponse = homeViewModel.assignedResponseState.value
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner, so the observer is added once per owner and removed in
    // onDispose; if the owner changes, the old observer is removed before a new one is added, and
    // none outlives the screen.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_START) {
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TopAppBar(
            title = {
                Text("Download Lectures", color = Color.Black)
            },
            navigationIcon = {
                IconButton(onClick = {
                    navController.popBackStack()
                }) {
                    AppIcons.backIcon()
                }
            },
            backgroundColor = Color.White
        )
        Spacer(modifier = Modifier.height(8.dp))
        RenderPlaceholderCard()
        Spacer(modifier = Modifier.height(8.dp))
        // If the response, its inner response or its course list is null, no list is shown, and
        // neither is the list's BackHandler, so only the top bar icon and the system default
        // handle back.
        assignedCourseResponse?.response?.assignedCourse?.let {
            RenderDownloadLecturesList(
                homeViewModel,
                it, navController
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
    }
}

@Composable
fun RenderDownloadLecturesList(
    homeViewModel: HomeViewModel,
    courseList: List<AssignedCourse>,
    navController: NavController
) {
    // Remembered inside the list, so the flag survives recomposition but resets to closed whenever
    // the list leaves composition.
    val openDialogCustom = remember { mutableStateOf(false) }
    // Always enabled while the list is composed, so system back pops this destination. While the
    // dialog is open, its own dismissOnBackPress handles back first.
    BackHandler(enabled = true) {
        navController.popBackStack()
    }
    // One dialog for the whole list, whichever row opened it.
    if (openDialogCustom.value) {
        Dialog(
            onDismissRequest = { openDialogCustom.value = false },
            properties = DialogProperties(
                dismissOnBackPress = true, dismissOnClickOutside = true
            )
        ) {
            // The callback's Boolean picks the path: true navigates to the download-confirmed
            // route; false applies the course stored when the row was tapped, and does nothing if
            // no course is stored.
            DownloadNoteDialog(openDialogCustom = openDialogCustom) {
                if (it) {
                    navController.navigate(NavRoutes.DownloadConfirmed.route) {}
                } else {
                    homeViewModel.getSelectedCourseValue()
                        ?.let { it1 -> homeViewModel.selectCourse(it1) }
                }
            }
        }
    }
    LazyColumn(modifier = Modifier, verticalArrangement = Arrangement.spacedBy(0.dp)) {
        items(courseList) { item ->
            RenderCourseItem(homeViewModel, item, navController) {
                // Rows always pass true, so on Android 11 or higher this opens the dialog. Below
                // that, no dialog is shown and the stored course is applied at once.
                if (homeViewModel.isAndroid11OrHigher()) {
                    openDialogCustom.value = it
                } else {
                    homeViewModel.getSelectedCourseValue()
                        ?.let { homeViewModel.selectCourse(it) }
                }
            }
        }

    }
}

@Composable
fun RenderCourseItem(
    homeViewModel: HomeViewModel,
    course: AssignedCourse,
    navController: NavController,
    showDialogForInternalDownload: (Boolean) -> Unit
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 8.dp, end = 8.dp),
        shape = RoundedCornerShape(15.dp),
        backgroundColor = AppColors.card(),
        contentColor = Color.White, elevation = 2.dp
    ) {

        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The row, the text and the icon each run the same two steps in the same order;
            // setSelectedCourseLive must come first because the callback reads the selection back.
            Row(
                modifier = Modifier
                    .clickable {
                        homeViewModel.setSelectedCourseLive(course)
                        showDialogForInternalDownload(true)
                    }
                    .fillMaxWidth()
                    .padding(top = 8.dp, bottom = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Weights 8 and 1 give the name about eight ninths of the width left after
                // padding. A null name shows as empty text, and a long name is cut to one line
                // with an ellipsis.
                Text(
                    modifier = Modifier
                        .padding(start = 12.dp, end = 8.dp)
                        .weight(8f)
                        .clickable {
                            homeViewModel.setSelectedCourseLive(course)
                            showDialogForInternalDownload(true)
                        },
                    overflow = TextOverflow.Ellipsis,
                    color = Color.White,
                    text = course.courseName ?: "",
                    maxLines = 1
                )
                // With size 24.dp and weight 1f, the icon button takes one ninth of the row width.
                // Its height stays 24.dp, with 12.dp of end padding inside.
                IconButton(onClick = {
                    homeViewModel.setSelectedCourseLive(course)
                    showDialogForInternalDownload(true)
                }, modifier = Modifier
                    .size(24.dp)
                    .padding(end = 12.dp)
                    .weight(1f)
                ) {
                    AppIcons.downloadIcon()
                }
            }
        }
    }
    // This spacer sits outside the card, so each row ends with an 8.dp gap; the LazyColumn itself
    // adds no spacing between items.
    Spacer(modifier = Modifier.height(8.dp))

}

@Composable
fun RenderPlaceholderCard() {
    // Uses the same side padding and card color as the course rows, so it lines up with the list.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 8.dp, end = 8.dp),
        shape = RoundedCornerShape(4.dp),
        backgroundColor = AppColors.card(),
        contentColor = Color.White, elevation = 2.dp
    ) {
        AppIcons.placeholderIcon()
    }
}
