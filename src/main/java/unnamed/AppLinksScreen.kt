/*
 * Hosts a three-route navigation graph that starts on a centred spinner. The view model is handed
 * the nav controller and then started, so it alone decides when the screen leaves the spinner for
 * another route.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.garvoRa.features.applinks.viewModel.AppLinksViewModel
import com.garvoRa.features.login.viewModel.LoginViewModel
import com.garvoRa.features.register.viewModel.RegisterViewModel

/**
 * A notification's screen: a spinner while AppLinksViewModel logs the stored student in again,
 * and the login route (with sign-up) it falls back to.
 */
@Composable
fun AppLinksScreen(viewModel: AppLinksViewModel, loginViewModel: LoginViewModel, registerViewModel: RegisterViewModel) {
    val navController = rememberNavController()
    // Keyed on the view model, so this runs once per view model instance, not on every
    // recomposition. setNavController comes first so the controller is already set when
    // startInitialization runs.
    LaunchedEffect(viewModel) {
        viewModel.setNavController(navController)
        viewModel.startInitialization()
    }
    // The start route is only a spinner, with no way out of its own. Leaving it depends on
    // navigation through the controller given to the view model.
    NavHost(navController, startDestination = NavRoutes.Welcome.route) {
        composable(NavRoutes.Welcome.route) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        }
        // Login and Register share this navController, so moving between them stays on this host's
        // back stack.
        composable(NavRoutes.Login.route) { LoginScreen(navController, loginViewModel) }
        composable(NavRoutes.Register.route) { RegisterScreen(navController, registerViewModel) }
    }
}
