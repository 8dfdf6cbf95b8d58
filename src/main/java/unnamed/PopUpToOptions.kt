package unnamed

import androidx.navigation.NavOptionsBuilder

/**
 * Navigation options that pop the back stack up to and including the login screen.
 */
object PopUpToOptions : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(navigate: NavOptionsBuilder) {
        navigate.popUpTo(
                NavRoutes.Login.route,
                PopUpInclusive
        )
    }
}
