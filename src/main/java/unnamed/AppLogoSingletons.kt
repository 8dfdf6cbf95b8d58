/*
 * Supplies one shared composable lambda that draws a full-screen white splash with a logo chosen
 * by build flavor. The lambda takes an AnimatedVisibilityScope receiver so it can be passed where
 * animated content is expected, though its body never uses that scope. Inside a centred Column it
 * tests AppChecks predicates against BuildConfig.FLAVOR in a fixed order and shows the drawable of
 * the first one that matches. If no predicate matches, the Column stays empty and only the white
 * background is drawn.
 */
package unnamed

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.garvoRa.BuildConfig
import com.garvoRa.R

/**
 * Keeping the lambda in an object means it is built once, when the object is first used, and every
 * caller gets that same instance.
 */
internal object AppLogoSingletons {
    /**
     * The type is a composable extension on AnimatedVisibilityScope, so callers must invoke it
     * from inside such a scope.
     */
    val appLogoLambda:
            @Composable
            (AnimatedVisibilityScope.() -> Unit) = @Composable {
        // The Column fills all available space with white, so the logo sits on a plain background;
        // it is centred both vertically and horizontally.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Branches are checked top to bottom and the first true one wins, so if two predicates
            // ever matched the same flavor, only the earlier branch would run. This first branch
            // accepts two different flavors and both show the same drawable.
            if(AppChecks.isAlderLearningHouse(BuildConfig.FLAVOR) || AppChecks.isDevelopmentApp(BuildConfig.FLAVOR)) {
                // Padding is applied after the fixed height, so it shrinks the drawn area. For
                // example, on a 360dp-wide screen the image gets 328dp by 218dp: 250 minus 2 times
                // 16 in height.
                Image(
                    painter = painterResource(R.drawable.invent_educare_logo),
                    contentDescription = "Application Logo",
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(250.dp)
                        .padding(16.dp)
                )
            } else if(AppChecks.isCedarMarkets(BuildConfig.FLAVOR)){
                // Every branch repeats the same modifier and description; only the drawable
                // resource changes, so a size change must be made in each branch.
                Image(
                    painter = painterResource(R.drawable.traders_app_icon),
                    contentDescription = "Application Logo",
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(250.dp)
                        .padding(16.dp)
                )
            } else if(AppChecks.isBirchExamPrep(BuildConfig.FLAVOR)){
                Image(
                    painter = painterResource(R.drawable.ships_ca_cma_app_icon),
                    contentDescription = "Application Logo",
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(250.dp)
                        .padding(16.dp)
                )
            } else if(AppChecks.isDogwoodTutors(BuildConfig.FLAVOR)){
                Image(
                    painter = painterResource(R.drawable.sgt_commerce_academy_app_icon),
                    contentDescription = "Application Logo",
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(250.dp)
                        .padding(16.dp)
                )
            } else if(AppChecks.isFirTeachingWorks(BuildConfig.FLAVOR)){
                // The contentDescription is the same fixed string in every branch, so screen
                // readers announce the same text whatever logo is shown.
                Image(
                    painter = painterResource(R.drawable.paathashalaw_app_icon),
                    contentDescription = "Application Logo",
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(250.dp)
                        .padding(16.dp)
                )
            } else if(AppChecks.isElmStudyCircle(BuildConfig.FLAVOR)){
                Image(
                    painter = painterResource(R.drawable.chiranjeev_jain_classes_app_icon),
                    contentDescription = "Application Logo",
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(250.dp)
                        .padding(16.dp)
                )
            } else if(AppChecks.isHazelLessons(BuildConfig.FLAVOR)){
                Image(
                    painter = painterResource(R.drawable.klassroom_app_icon),
                    contentDescription = "Application Logo",
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(250.dp)
                        .padding(16.dp)
                )
            } else if(AppChecks.isJuniperCoaching(BuildConfig.FLAVOR)) {
                Image(
                    painter = painterResource(R.drawable.bempl_app_icon),
                    contentDescription = "Application Logo",
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(250.dp)
                        .padding(16.dp)
                )
            } else if(AppChecks.isLarchmont(BuildConfig.FLAVOR)){
                Image(
                    painter = painterResource(R.drawable.lakshya_app_icon),
                    contentDescription = "Application Logo",
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(250.dp)
                        .padding(16.dp)
                )
            } else if(AppChecks.isOakViewer(BuildConfig.FLAVOR)){
                // This is the last branch and there is no else. A flavor that fails every check
                // therefore leaves an empty white screen rather than any default logo.
                Image(
                    painter = painterResource(R.drawable.eplayer_app_icon),
                    contentDescription = "Application Logo",
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(250.dp)
                        .padding(16.dp)
                )
            }
        }
    }
}
