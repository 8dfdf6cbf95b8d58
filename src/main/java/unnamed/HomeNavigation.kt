/*
 * Builds the home screen's navigation graph. It is one NavHost in which every route renders a
 * screen composable. Each screen receives the same HomeViewModel and NavController, so they all
 * read one shared view model state and move through one back stack. The Home route is both the
 * start destination and the first route registered.
 */
package unnamed

import android.app.Activity
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.garvoRa.features.home.ui.AddSerialKeyScreen
import com.garvoRa.features.coursesList.ui.CourseDetailsScreen
import com.garvoRa.features.coursesList.ui.CoursesScreen
import com.garvoRa.features.coursesList.ui.DownloadConfirmedScreen
import com.garvoRa.features.coursesList.ui.RenderDownloadLecturesScreen
import com.garvoRa.features.coursesList.ui.RenderPdfScreen
import com.garvoRa.features.home.ui.HomeRoute
import com.garvoRa.features.home.ui.RenderLiveStreamingScreen
import com.garvoRa.features.home.viewModel.HomeViewModel
import com.garvoRa.features.notification.ui.NotificationScreen
import com.garvoRa.features.studentReports.ui.renderStudentReportsScreen

/** The home screen's navigation host: the Compose destinations behind the home scaffold. */
object HomeNavigation {

    /**
     * Callers must opt in to the experimental Material API because this function carries that
     * marker annotation directly.
     */
    @ExperimentalMaterialApi
    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    fun navHost(activity: Activity, model: HomeViewModel, navController: NavHostController) {
        // The start destination has to be one of the routes registered below, otherwise the host
        // has nothing to show first.
        NavHost(navController, startDestination = NavItem.Home.route) {
            // Most screens also receive the Activity. LiveStreaming, AddSerialKey and
            // DownloadConfirmed get only the controller and the model.
            composable(NavItem.Home.route) { HomeRoute(activity, navController, model) }
            composable(NavRoutes.StudyReport.route) { renderStudentReportsScreen(activity, navController, model) }
            composable(NavRoutes.LiveStreaming.route) { RenderLiveStreamingScreen(navController, model) }
            composable(NavRoutes.AddSerialKey.route) { AddSerialKeyScreen(navController, model) }
            composable(NavRoutes.Notifications.route) { NotificationScreen(activity, navController, model) }
            composable(NavRoutes.BrowseLectures.route) { CoursesScreen(activity, navController, model) }
            composable(NavRoutes.DownloadLectures.route) { RenderDownloadLecturesScreen(activity, navController, model) }
            composable(NavRoutes.DownloadConfirmed.route) { DownloadConfirmedScreen(navController, model) }
            composable(NavRoutes.CourseDetails.route) { CourseDetailsScreen(activity, navController, model) }
            // Navigating to a route string that is not registered in this graph throws, so new
            // screens must be added here.
            composable(NavRoutes.Pdf.route) { RenderPdfScreen(activity, navController, model) }
        }
    }
}
