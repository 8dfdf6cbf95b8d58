package unnamed

import android.app.Activity
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.garvoRa.features.home.ui.HomeRoute
import com.garvoRa.features.home.viewModel.HomeViewModel

/** The home screen's navigation host: the Compose destinations behind the home scaffold. */
object HomeNavigation {

    @ExperimentalMaterialApi
    @Composable
    fun navHost(activity: Activity, model: HomeViewModel, navController: NavHostController) {
        NavHost(navController, startDestination = NavItem.Home.route) {
            composable(NavItem.Home.route) { HomeRoute(activity, navController, model) }
        }
    }
}
