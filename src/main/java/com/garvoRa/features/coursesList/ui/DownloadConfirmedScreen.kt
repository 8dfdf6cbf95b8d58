/*
 * Builds a white full-screen column with a top bar, the name of the course held as selected in the
 * view model, and a fixed restart note. The screen keeps no state of its own and only reads that
 * selection, so it must be set before this route is opened. The download list screen does this: a
 * row click stores the course before the dialog can navigate here.
 */
package com.garvoRa.features.coursesList.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.garvoRa.features.home.viewModel.HomeViewModel
import unnamed.NavigationIcons

/** Where the download note's "Download PDF" leads: the chosen course, and the note to restart the app once it is downloaded. */
@Composable
fun DownloadConfirmedScreen(navController: NavController, homeViewModel: HomeViewModel) {
    Column(modifier = Modifier.fillMaxSize().background(Color.White)) {
        // The back icon pops the navigation stack. No BackHandler is set here, so system back
        // keeps its default handling.
        TopAppBar(
            title = { Text("Download PDF", color = Color.Black) },
            navigationIcon = { IconButton(onClick = { navController.popBackStack() }, content = NavigationIcons.backIcon) },
            backgroundColor = Color.White
        )
        // If no course is selected, or its name is null, this line shows an empty string.
        Text(homeViewModel.getSelectedCourseValue()?.courseName ?: "", modifier = Modifier.padding(16.dp), color = Color.Black)
        Text(
            "After Download done restart App once to see downloaded lectures and PDF in App",
            modifier = Modifier.padding(16.dp),
            color = Color.Black
        )
    }
}
