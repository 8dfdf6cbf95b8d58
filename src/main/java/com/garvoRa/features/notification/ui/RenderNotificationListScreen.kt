/*
 * Builds the notification screen: a top bar with back and clear actions, a blocking progress
 * dialog, and either a lazy list of notification cards or a looping Lottie animation when there is
 * nothing to show. NotificationScreen triggers loadNotifications each time its lifecycle owner
 * reaches ON_START and mirrors the view model's loading live data into a local flag that drives
 * the dialog. It hands the view model's notifications list to RenderNotifications, which chooses
 * between the list and the empty state and also takes over system back. Each NotificationItemCard
 * keeps a local read flag. Every tap target on the card sets that flag and passes the item to
 * updateNotification, so the read styling appears at once.
 */
package com.garvoRa.features.notification.ui

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.runtime.DisposableEffect
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavController
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.garvoRa.R
import com.garvoRa.features.home.viewModel.HomeViewModel
import com.garvoRa.utils.observeWhileComposed
import unnamed.CollectionUtils
import unnamed.ComposeSingletons
import unnamed.NotificationInfo

/**
 * One card per notification. The column, the icon button, the unread dot and each of the three
 * texts all run the same two steps, so the result is the same whichever element takes the tap. In
 * Compose the innermost clickable consumes a tap, so the outer column's handler runs only for taps
 * that land outside the inner targets.
 */
@Composable
fun NotificationItemCard(homeViewModel: HomeViewModel, notificationItem: NotificationInfo) {
    // Local copy seeded from the item, so the read styling switches the moment it is tapped
    // rather than waiting for the view model to change the item. Keyed on the item, so another
    // item at this place in the list starts from its own flag.
    var isRead by remember(notificationItem) { mutableStateOf(notificationItem.isRead) }
    val containerColor = Color.White
    val contentColor = Color.Black
    val elevation = 16.dp
    val corners = RoundedCornerShape(0.dp)
    val outerPadding = 0.dp
    val horizontalPadding = 8.dp
    val verticalPadding = 0.dp

    Card(
        modifier = Modifier
            .padding(
                start = horizontalPadding,
                top = verticalPadding,
                end = horizontalPadding,
                bottom = outerPadding
            )
            .fillMaxWidth(),
        shape = corners,
        backgroundColor = containerColor,
        contentColor = contentColor,
        elevation = elevation
    ) {
        val topSpacer = 8.dp
        Spacer(modifier = Modifier.height(topSpacer))

        Column(
            modifier = Modifier
                .clickable {
                    // The flag flips before the view model call, so this card recomposes with read
                    // styling whatever updateNotification does with the item.
                    isRead = true
                    homeViewModel.updateNotification(notificationItem)
                },
            verticalArrangement = Arrangement.Top
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = 8.dp, bottom = 8.dp),
                verticalAlignment = Alignment.Top
            ) {
                // A Box draws its children on top of one another from the top-start corner, so the
                // dot row is laid over the icon button. With 2dp row padding plus the 28dp blank
                // text, the 16dp dot spans from 30dp to 46dp, which is over the right part of the
                // icon button.
                Box(modifier = Modifier.padding(8.dp)) {
                    IconButton(
                        onClick = {
                            isRead = true
                            homeViewModel.updateNotification(notificationItem)
                        },
                        content = ComposeSingletons.card
                    )
                    Row(
                        modifier = Modifier.padding(2.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        val dotSize = 16.dp
                        val dotPadding = 4.dp
                        val spacerWidth = 28.dp

                        // The empty Text serves only as a fixed 28dp horizontal gap that pushes
                        // the dot to the right.
                        Text(text = "", modifier = Modifier.width(spacerWidth))
                        // Unread marker
                        if (!isRead) {
                            // The dot is composed only while isRead is false. After any tap the
                            // next recomposition drops it.
                            IconButton(
                                onClick = {
                                    isRead = true
                                    homeViewModel.updateNotification(notificationItem)
                                },
                                modifier = Modifier.size(dotSize, dotSize).padding(dotPadding),
                                content = ComposeSingletons.dotIcon
                            )
                        }
                    }
                }

                Column {

                    val textTopPadding = 0.dp
                    val textBottomPadding = 0.dp
                    val textSideIndent = 12.dp
                    val titleFontSize = 18.sp
                    val messageFontSize = 16.sp
                    val dateFontSize = 12.sp
                    // The text colour and weight come from the one flag and apply to the title,
                    // the message and the date. Unread gives Black and SemiBold; read gives
                    // DarkGray and Normal.
                    val textFilterColor = if (isRead) Color.DarkGray else Color.Black
                    val textMaxLines = 100
                    val titleDynamicWeight = if (isRead) FontWeight.Normal else FontWeight.SemiBold

                    val dateMaxLines = 5
                    val spacerHeight = 4.dp

                    // A null title, message or date becomes an empty string, so the Text is still
                    // laid out with no content rather than being left out.
                    val title = notificationItem.title ?: ""
                    Text(
                        modifier = Modifier
                            .padding(
                                start = textSideIndent,
                                top = textTopPadding,
                                end = textSideIndent.div(1.5f),
                                bottom = textBottomPadding
                            )
                            .clickable {
                                isRead = true
                                homeViewModel.updateNotification(notificationItem)
                            },
                        text = title,
                        color = textFilterColor,
                        fontSize = titleFontSize,
                        fontWeight = titleDynamicWeight,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = textMaxLines
                    )

                    Spacer(modifier = Modifier.height(spacerHeight))

                    val message = notificationItem.message ?: ""
                    Text(
                        text = message,
                        modifier = Modifier
                            .padding(
                                start = textSideIndent,
                                top = textTopPadding,
                                end = textSideIndent.div(1.5f),
                                bottom = textBottomPadding
                            )
                            .clickable {
                                isRead = true
                                homeViewModel.updateNotification(notificationItem)
                            },
                        color = textFilterColor,
                        fontSize = messageFontSize,
                        fontWeight = titleDynamicWeight,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = textMaxLines
                    )
                    Spacer(modifier = Modifier.height(spacerHeight))
                    val time = notificationItem.createdDate ?: ""

                    Text(
                        modifier = Modifier
                            .padding(
                                start = textSideIndent,
                                top = textTopPadding,
                                end = textSideIndent.div(1.5f),
                                bottom = textBottomPadding
                            )
                            .clickable {
                                isRead = true
                                homeViewModel.updateNotification(notificationItem)
                            },
                        text = time,
                        color = textFilterColor,
                        fontSize = dateFontSize,
                        fontWeight = titleDynamicWeight,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = dateMaxLines,
                    )
                }
            }
        }
    }
    // This spacer sits outside the Card, so it adds 8dp under each card inside its list item.
    // Together with the LazyColumn's 4dp spacedBy, cards end up 12dp apart.
    val outerTopSpacer = 8.dp
    Spacer(modifier = Modifier.height(outerTopSpacer))
}

/**
 * Loads the no_notification raw animation and plays it at normal speed for 100 iterations,
 * restarting when playback resumes. The computed progress drives a LottieAnimation that fills the
 * white, centred column.
 */
@Composable
fun EmptyNotificationState(){
    val animationSpeed = 1.0f
    val playAnimation = true
    val restartAnimation = true
    val iterations = 100

    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.no_notification))
    val progress by animateLottieCompositionAsState(
        composition,
        isPlaying = playAnimation,
        restartOnPlay = restartAnimation,
        speed = animationSpeed,
        iterations = iterations
    )
    Column(
        modifier = Modifier.fillMaxSize().background(Color.White),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        LottieAnimation(
            composition,
            progress,
            Modifier.fillMaxSize()
        )
    }
}
@Composable
fun NotificationScreen(
    activity: Activity,
    navController: NavController,
    homeViewModel: HomeViewModel
) {
    val defaultFlag = true
    // The flag starts true, so the progress dialog is shown before the first loading value
    // arrives.
    val showProgressIndicator = remember { mutableStateOf(defaultFlag) }

    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner, the observer is registered once per owner and removed on
    // dispose or when the owner changes. A lifecycle registry replays events up to its current
    // state, so adding the observer to an owner that has already started delivers ON_START at
    // once. That triggers a load on first composition and again on each return to the started
    // state.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_START) {
                homeViewModel.loadNotifications()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
    // When loadingLiveData is null nothing is observed, and the flag keeps its starting value of
    // true.
    homeViewModel.loadingLiveData?.observeWhileComposed(lifecycleOwner) { isLoading ->
        showProgressIndicator.value = isLoading
    }

    val containerColor = Color.White
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(containerColor),
        verticalArrangement = Arrangement.Top,
    ) {
        if (showProgressIndicator.value) {
            // Back presses and outside taps cannot dismiss the dialog. It goes away only when the
            // flag turns false, either from the loading data or through onDismissRequest.
            Dialog(
                onDismissRequest = { showProgressIndicator.value = false },
                DialogProperties(
                    dismissOnBackPress = false, dismissOnClickOutside = false
                ),
                content = ComposeSingletons.progressIndicator
            )
        }

        // The title is a fixed literal rather than a string resource.
        val title = "Notifications"
        val navigationIconDelete = ComposeSingletons.deleteIcon
        val navigationIconContainsSize = 56.dp
        val navigationIconContainsPadding = 2.dp
        val navigationIcon = ComposeSingletons.backIcon

        TopAppBar(
            title = {
                Text(
                    title,
                    color = Color.Black

                )
            },
            navigationIcon = {
                IconButton(onClick = { navController.popBackStack() }) {
                    navigationIcon()
                }
            },
            actions = {
                IconButton(
                    onClick = {
                        homeViewModel.clearNotifications()
                    },
                    modifier = Modifier
                        .size(navigationIconContainsSize)
                        .padding(navigationIconContainsPadding)
                )
                {
                    navigationIconDelete()
                }
            },
            backgroundColor = Color.White
        )

        val topSpacer = 8.dp
        Spacer(modifier = Modifier.height(topSpacer))

        // Passes the view model's list as it reads during this composition. RenderNotifications
        // decides from it whether to show cards or the empty state.
        RenderNotifications(
            homeViewModel,
            homeViewModel.notifications,
            navController
        )

        val bottomSpacer = 16.dp
        Spacer(modifier = Modifier.height(bottomSpacer))

    }
}

@Composable
fun RenderNotifications(
    homeViewModel: HomeViewModel,
    notificationItemList: ArrayList<NotificationInfo>,
    navController: NavController
) {
    // Always enabled, so system back pops the navigation back stack in the same way as the top bar
    // arrow, instead of going through the activity's default back handling.
    BackHandler(enabled = true) {
        navController.popBackStack()
    }
    val emptyContentHeight = 4.dp
    // This 4dp gap is composed in both branches, above the list or above the empty animation.
    Spacer(modifier = Modifier.height(emptyContentHeight))

    // The list is shown only when CollectionUtils.hasItems reports items. Otherwise the
    // empty-state animation takes its place.
    if (CollectionUtils.hasItems(notificationItemList)) {
        val lazyColumnVerticalPadding = 4.dp
        LazyColumn(
            verticalArrangement = Arrangement.spacedBy(lazyColumnVerticalPadding)
        ) {
            // Items are produced by index with no key. Each index reads its entry from the list,
            // and the card's remembered read flag is keyed on that entry object.
            items(notificationItemList.size) { item ->
                NotificationItemCard(homeViewModel, notificationItemList[item])
            }
        }
    } else {
        EmptyNotificationState()
    }
}
