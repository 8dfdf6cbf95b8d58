package unnamed

/** A home tile: its title (what ItemClickAction matches) and icon. */
class NavigationItem(var title: String? = null, var resId: Int? = null)
