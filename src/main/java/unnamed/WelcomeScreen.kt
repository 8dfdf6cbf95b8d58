package unnamed

import android.app.Activity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.fadeIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import com.garvoRa.features.onboarding.viewModel.WelcomeViewModel

/**
 * The start screen: the app's logo fades in while the view model runs the start-up chain, which
 * opens the login screen through navController or asks the activity for home.
 */
@Composable
fun WelcomeScreen(
    activity: Activity?,
    navController: NavController,
    welcomeViewModel: WelcomeViewModel?,
) {
    LaunchedEffect(welcomeViewModel) {
        welcomeViewModel?.setNavController(navController)
        welcomeViewModel?.start()
    }
    val logoState = remember { MutableTransitionState(false).apply { targetState = true } }
    AnimatedVisibility(visibleState = logoState, enter = fadeIn(), content = AppLogoSingletons.appLogoLambda)
}
