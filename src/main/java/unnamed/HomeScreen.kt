/*
 * Builds the home screen as a Scaffold whose top bar, drawer and body share one NavController, one
 * ScaffoldState and one coroutine scope, all created in homeScreen. A single boolean flag controls
 * an overlay column of contact and social link buttons. The share icon in topBar toggles that
 * flag, and tapping the body, choosing a link, opening the drawer or leaving the home route clears
 * it. The top bar and drawer swipe work only while the route is null or the home route.
 * drawerContent fills its header from the view model's student info and navigates with state
 * saving and single-top launches.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Badge
import androidx.compose.material.BadgedBox
import androidx.compose.material.DrawerValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FabPosition
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.rememberDrawerState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.garvoRa.R
import com.garvoRa.features.home.viewModel.HomeViewModel
import com.garvoRa.utils.observeWhileComposed
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@ExperimentalMaterialApi
@Composable
fun homeScreen(activity: Activity, model: HomeViewModel?) {
    // The drawer starts closed, and this same scaffoldState is handed to topBar and drawerContent
    // so both can open and close it.
    val scaffoldState = rememberScaffoldState(drawerState = rememberDrawerState(initialValue = DrawerValue.Closed))
    val scope = rememberCoroutineScope()
    val navController = rememberNavController()
    // Reading the back stack entry as state makes this composable recompose on every navigation;
    // the route is null until the graph has an entry.
    val route = navController.currentBackStackEntryAsState().value?.destination?.route
    // A null route counts as home, so the top bar shows on the first frame before navHost has set
    // a destination.
    val isHome = route.let { it == null || it == NavItem.Home.route }
    // flag is the visibility of the link overlay; remember keeps it across recompositions but not
    // across activity recreation.
    val flag = remember { mutableStateOf(false) }
    val context = LocalContext.current
    // This interaction source, paired with indication = null below, lets the body take taps
    // without drawing a ripple.
    val source = remember { MutableInteractionSource() }
    // Any non-home route, for example NavItem.Secondary.route, forces the overlay shut, so it is
    // not still open when the user returns home.
    if (route != null && route != NavItem.Home.route) {
        flag.value = false
    }

    // Opening the drawer also hides the overlay, so the two never show together.
    if (scaffoldState.drawerState.currentValue == DrawerValue.Open) {
        flag.value = false
    }
    Scaffold(scaffoldState = scaffoldState, topBar = {
        if (isHome) {
            // The share icon flips flag, so a second tap closes the overlay.
            topBar(navController, model, scaffoldState, scope) { flag.value = !flag.value }
        }
    }, floatingActionButtonPosition = FabPosition.Center, isFloatingActionButtonDocked = true, drawerContent = {
        drawerContent(model, scope, scaffoldState, navController)
    }, drawerGesturesEnabled = isHome) { _ ->
        if (model != null) Box(Modifier.clickable(interactionSource = source, indication = null) {
            // A tap anywhere on the body outside the link buttons dismisses the overlay; the body
            // is composed only when model is non-null.
            flag.value = false
        }) {
            HomeNavigation.navHost(activity, model, navController)
        }

        // The overlay is composed after the nav host, so it draws over it, aligned to the end
        // edge; each entry appears only when its value passes its check.
        if (flag.value) {
            // Social Media links
            Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.End) {
                // URL entries are gated by LinkUtils.isUrl; a click opens the link and then closes
                // the overlay.
                if (LinkUtils.isUrl(model?.progressValue?.facebook)) {
                    IconButton(onClick = {
                        LinkUtils.openUrl(context, model?.progressValue?.facebook)
                        flag.value = false
                    }) {
                        SocialIconComposables.facebookCard()
                    }
                }

                if (LinkUtils.isUrl(model?.progressValue?.instagram)) {
                    IconButton(onClick = {
                        LinkUtils.openUrl(context, model?.progressValue?.instagram)
                        flag.value = false
                    }) {
                        SocialIconComposables.instagramCard()
                    }
                }

                // This entry uses a non-empty check instead of isUrl and hands the raw value to
                // LinkUtils.openTelegram.
                if (model?.progressValue?.telegram.isNotEmpty()) {
                    IconButton(onClick = {
                        LinkUtils.openTelegram(context, model?.progressValue?.telegram)
                        flag.value = false
                    }) {
                        SocialIconComposables.telegramCard()
                    }
                }

                if (LinkUtils.isUrl(model?.progressValue?.youtube)) {
                    IconButton(onClick = {
                        LinkUtils.openUrl(context, model?.progressValue?.youtube)
                        flag.value = false
                    }) {
                        SocialIconComposables.youtubeCard()
                    }
                }

                if (LinkUtils.isUrl(model?.progressValue?.website)) {
                    IconButton(onClick = {
                        LinkUtils.openUrl(context, model?.progressValue?.website)
                        flag.value = false
                    }) {
                        SocialIconComposables.websiteCard()
                    }
                }

                // The stored number goes into the phone query parameter of a fixed web address,
                // which then opens like the other links.
                if (model?.progressValue?.whatsapp.isNotEmpty()) {
                    IconButton(onClick = {
                        LinkUtils.openUrl(
                            context,
                            "https://api.whatsapp.com/send?phone=${model?.progressValue?.whatsapp}"
                        )
                        flag.value = false
                    }) {
                        SocialIconComposables.whatsAppCard()
                    }
                }

                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call, so no call permission is used; a phone value of 12345 becomes tel:12345.
                if (model?.progressValue?.phone.isNotEmpty()) {
                    IconButton(onClick = {
                        val uri = Uri.parse("tel:${model?.progressValue?.phone}")
                        val intent = Intent(Intent.ACTION_DIAL, uri)
                        context.startActivity(intent)
                        flag.value = false
                    }) {
                        SocialIconComposables.phoneCard()
                    }
                }
            }
        }
    }
}

@Composable
fun navItem(item: NavItem, selected: Boolean, onItemClick: (NavItem) -> Unit) {
    val contentColor = if (selected) Color.White else Color.Black
}

@Composable
fun topBar(
    navController: NavController,
    model: HomeViewModel?,
    scaffoldState: ScaffoldState,
    scope: CoroutineScope,
    onShareMenuClicked: () -> Unit
) {
    // drawerState.open() is a suspend call, so it runs in the scope shared with homeScreen.
    TopAppBar(title = { SocialIconComposables.appNameText() }, navigationIcon = {
        IconButton(onClick = {
            scope.launch { scaffoldState.drawerState.open() }
        }) {
            SocialIconComposables.homeIcon()
        }
    }, actions = {
        IconButton(onClick = {
            onShareMenuClicked()
        }) {
            SocialIconComposables.shareIcon()
        }
        val count = model?.unreadNotificationCount ?: 0
        BadgedBox(badge = {
            if (count > 0) Badge {
                Text(
                    count.toString(),
                )
            }
        }) {
            Icon(
                painterResource(R.drawable.notification_bell),
                "Notification Icon",
                modifier = Modifier.clickable {
                    // The bell does not navigate; it only passes a message to the model's
                    // showError.
                    model?.showError("Coming Soon")
                },
                tint = AppColors.notificationTint()
            )
        }
        Spacer(modifier = Modifier.width(if (count > 0) 24.dp else 8.dp))

    }, backgroundColor = Color.White, contentColor = Color.White, elevation = 10.dp
    )
}

@Composable
fun drawerContent(
    model: HomeViewModel?,
    scope: CoroutineScope,
    scaffoldState: ScaffoldState,
    navController: NavController
) {
    // Profile shown in the drawer header, filled from the view model's LiveData
    val userProfile = remember { mutableStateOf<StudentInfo?>(null) }


    val lifecycleOwner = LocalLifecycleOwner.current

    // Each value the student info emits replaces userProfile and recomposes the header; with a
    // null model the header keeps an empty email line.
    model?.studentInfo?.observeWhileComposed(lifecycleOwner) {
        userProfile.value = it
    }

    val homeItem = NavItem.Home

    val items = listOf(homeItem)

    Column(
        Modifier
            .background(Color.White),
        Arrangement.Top
    ) {
        Box(modifier = Modifier
            .background(AppColors.headerBackground())
            .padding(16.dp)
        ) {
            Column(
                modifier = Modifier
                    .height(150.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top
            ) {
                Text(
                    text = "Welcome",
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    color = Color.White,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold
                )
                // A missing profile or email shows an empty line rather than null text, wrapping
                // to at most three lines.
                Text(
                    text = userProfile.value?.email ?: "", // Use a default value if email is null
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 3
                )
            }
        }
        // this variable gets the current navigation entry
        val navBackStackEntry by navController.currentBackStackEntryAsState()
        val currentRoute = navBackStackEntry?.destination?.route

        // A null route selects home, and any route other than home or Secondary also falls back to
        // home; Secondary stays as is, so no item in the list is highlighted then.
        var selectedItem = currentRoute ?: homeItem.route

        if (selectedItem != homeItem.route && selectedItem != NavItem.Secondary.route) {
            // Any other route keeps the 'Home' item selected
            selectedItem = homeItem.route
        }

        // Each item navigates to its route and then closes the drawer.
        items.forEach { item ->
            navItem(item, selectedItem == item.route, onItemClick = {
                navController.navigate(item.route) {
                    // Popping back to the graph's start destination with saveState keeps the back
                    // stack to one entry per item while saving the state of what was popped.
                    navController.graph.startDestinationRoute?.let { homeScreen ->
                        popUpTo(homeScreen) {
                            saveState = true
                        }
                    }
                    // launchSingleTop stops a re-tap on the current item from pushing a duplicate,
                    // and restoreState brings back the state saved by the popUpTo above.
                    launchSingleTop = true
                    restoreState = true
                }
                scope.launch {
                    // close() suspends while the drawer animates, so it is launched rather than
                    // called directly.
                    scaffoldState.drawerState.close()
                }
            })
        }

        // The weighted spacer takes the leftover height, pushing the credit line below the items
        // toward the bottom of the drawer.
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = "Developed by Sample Studio Inc",
            modifier = Modifier
                .padding(10.dp)
                .align(Alignment.CenterHorizontally), color = Color.Black, fontWeight = FontWeight.Normal, textAlign = TextAlign.Center
        )
    }
}
