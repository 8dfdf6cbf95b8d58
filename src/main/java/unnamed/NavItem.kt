package unnamed

/** The drawer's destinations of the home screen's navigation host. */
sealed class NavItem(val route: String, val title: String) {
    object Home : NavItem("home", "Home")
    object Secondary : NavItem("secondary", "Secondary")
}
