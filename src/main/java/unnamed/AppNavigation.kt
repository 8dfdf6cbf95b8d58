/*
 * Sets up a three-destination navigation graph that opens on the welcome route and shows the
 * welcome, register or login screen for each route, handing every screen the same controller so
 * screens can move between routes.
 */
package unnamed

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.garvoRa.features.login.viewModel.LoginViewModel
import com.garvoRa.features.onboarding.viewModel.WelcomeViewModel
import com.garvoRa.features.register.viewModel.RegisterViewModel

@Composable
fun AppNavHost(
    activity: Activity?,
    welcomeViewModel: WelcomeViewModel?,
    registerViewModel: RegisterViewModel?,
    loginViewModel: LoginViewModel,
) {
    // The remembered controller survives recomposition, so the back stack is kept.
    val navController = rememberNavController()
    NavHost(navController, startDestination = NavRoutes.Welcome.route) {
        composable(NavRoutes.Welcome.route) { WelcomeScreen(activity, navController, welcomeViewModel) }
        composable(NavRoutes.Register.route) { RegisterScreen(navController,registerViewModel) }
        composable(NavRoutes.Login.route) { LoginScreen(navController,loginViewModel) }
    }
}
