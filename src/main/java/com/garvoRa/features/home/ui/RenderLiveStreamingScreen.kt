/*
 * Shows a live-streaming screen: a white column with a loading dialog, a top bar and a list of
 * stream cards taken from HomeViewModel. RenderLiveStreamingScreen copies the view model's loading
 * flag into local state that shows or hides a blocking dialog. It then passes
 * homeViewModel.streamItems to RenderLiveStreamingList, which draws one LiveStreamItem card per
 * non-null entry. Each card builds a chat link from the stream's id and the current student's id.
 * Tapping the title or the icon button passes that link and the stream link to
 * PlayerNavigator.openYoutube.
 */
package com.garvoRa.features.home.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayCircleOutline
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavController
import com.garvoRa.features.home.viewModel.HomeViewModel
import com.garvoRa.utils.observeWhileComposed
import unnamed.AppColors
import unnamed.PlayerNavigator
import unnamed.ScreenContent
import unnamed.StreamItem

/**
 * Lays out the streams in a lazy column with no spacing between rows; the gap between cards comes
 * from the spacer inside each LiveStreamItem.
 */
@Composable
fun RenderLiveStreamingList(
    homeViewModel: HomeViewModel,
    streamItems: ArrayList<StreamItem>?,
    navController: NavController
) {
    // Back presses pop the navigation stack while this list is composed, the same action as the
    // top bar's navigation icon.
    BackHandler(enabled = true, onBack = { navController.popBackStack() })
    LazyColumn(
        verticalArrangement = Arrangement.spacedBy(0.dp),
    ) {
        // A null list emits no items, so the column stays empty rather than failing.
        streamItems?.let {
            items(it) { stream ->
                if (stream != null) {
                    // Null entries are skipped without a placeholder, so they leave no gap in the
                    // list.
                    LiveStreamItem(homeViewModel, stream)
                }
            }
        }
    }
}

/**
 * Callers must opt in to ExperimentalMaterialApi to use this screen.
 */
@ExperimentalMaterialApi
@Composable
fun RenderLiveStreamingScreen(navController: NavController, homeViewModel: HomeViewModel) {
    // Starts true, so the loading dialog covers the screen until loadingLiveData emits false.
    val showDialog = remember { mutableStateOf(true) }
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on lifecycleOwner, so the observer is re-registered if the owner changes. It is
    // removed in onDispose, so it never outlives this composition.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_START) {
                // Nothing is done when the screen starts.
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
    // Each emitted loading value replaces showDialog. If loadingLiveData is null, no observer is
    // attached and the dialog keeps its initial shown state.
    homeViewModel.loadingLiveData?.observeWhileComposed(lifecycleOwner) { isLoading ->
        showDialog.value = isLoading
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        verticalArrangement = Arrangement.Top
    ) {
        // Back presses and outside taps cannot close the dialog. It closes only through
        // onDismissRequest or when a false loading value arrives.
        if (showDialog.value) {
            Dialog(
                onDismissRequest = { showDialog.value = false },
                properties = DialogProperties(
                    dismissOnBackPress = false,
                    dismissOnClickOutside = false
                ),
                content = ScreenContent.dialogContent()
            )
        }
        TopAppBar(title = {
            Text(text = "Live Streaming", color = Color.Black)
        }, navigationIcon = {
            IconButton(
                onClick = { navController.popBackStack() },
                content = ScreenContent.navigationIconContent()
            )
        }, actions = ScreenContent.actionsContent(), backgroundColor = Color.White)
        Spacer(modifier = Modifier.height(8.dp))
        // The list gets the view model's current stream list at composition time, alongside the
        // same navController used for back handling.
        RenderLiveStreamingList(homeViewModel, homeViewModel.streamItems, navController)
        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * Wraps a PlayCircleOutline icon in an IconButton and rotates it by rotation degrees. The only
 * caller here passes 0f, so the icon is drawn unrotated.
 */
@Composable
fun ExpandableArrowButton(modifier: Modifier, rotation: Float, onClick: () -> Unit) {
    IconButton(
        onClick = onClick,
        modifier = modifier
    ) {
        Icon(
            imageVector = Icons.Filled.PlayCircleOutline,
            contentDescription = "Expandable Arrow",
            modifier = Modifier
                .rotate(rotation)
        )
    }
}

@Composable
fun LiveStreamItem(homeViewModel: HomeViewModel, stream: StreamItem) {
    val mContext = LocalContext.current
    // If studentInfo holds null, the safe call yields null, and buildString appends the text
    // "null" as student_id.
    val userProfile = homeViewModel.studentInfo.value
    // Assembles the chat URL query as video_id, student_id and class_id, with each value appended
    // as-is.
    val chattingLink = buildString {
        append("https://edu-portal.example/encryption/chat/chat-mobile.php")
        append("?video_id=")
        append(stream.streamingId)
        append("&student_id=")
        append(userProfile?.studentId)
        append("&class_id=")
        append("41")
    }
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 8.dp, end = 8.dp),
        shape = RoundedCornerShape(15.dp),
        backgroundColor = AppColors.cardBackground(),
        contentColor = Color.White,
        elevation = 2.dp
    ) {
        Column(verticalArrangement = Arrangement.Top) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp, bottom = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null title shows as empty text. Its weight of 8 against the button's 1 gives
                // the title 8/9 of the row width, wrapped to at most three lines with an ellipsis.
                Text(
                    text = stream.title ?: "",
                    color = Color.White,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                    modifier = Modifier
                        .padding(start = 12.dp, end = 8.dp)
                        .weight(8f)
                        .clickable {
                            // Uses the same arguments as the icon button's handler, so a tap on
                            // the title or the button opens the stream the same way.
                            PlayerNavigator.openYoutube(
                                mContext,
                                stream.link,
                                chattingLink
                            )
                        }
                )
                // The modifier sets a 24dp size, 12dp end padding and weight 1f within the row; 0f
                // is the rotation.
                ExpandableArrowButton(
                    Modifier
                        .size(24.dp)
                        .padding(end = 12.dp)
                        .weight(1f),
                    0f
                ) {
                    PlayerNavigator.openYoutube(
                        mContext,
                        stream.link,
                        chattingLink
                    )
                }
            }
        }
    }
    // This spacer sits outside the card, so each item adds an 8dp gap below its card in the list.
    Spacer(modifier = Modifier.height(8.dp))
}
