/*
 * Each object holds one fixed route string for navigation. None takes arguments, so navigating
 * needs only the route. RegisterScreen sends the user to Login.route after a successful
 * registration.
 */
package unnamed

/** The app's navigation routes. */
sealed class NavRoutes(val route: String) {
    object Welcome : NavRoutes("welcome")
    object Login : NavRoutes("login")
    object Register : NavRoutes("register")
    object BrowseLectures : NavRoutes("browse_lectures")
    object DownloadLectures : NavRoutes("download_lectures")
    object DownloadConfirmed : NavRoutes("download_confirmed")
    object CourseDetails : NavRoutes("course_details")
    object Pdf : NavRoutes("pdf")
    object StudyReport : NavRoutes("study_report")
    object LiveStreaming : NavRoutes("live_streaming")
    object AddSerialKey : NavRoutes("add_serial_key")
    object Notifications : NavRoutes("notifications")
}
