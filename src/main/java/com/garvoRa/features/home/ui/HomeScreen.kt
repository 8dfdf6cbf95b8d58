/*
 * Renders the home screen in Compose. HomeScreen starts the ViewModel's API call and copies its
 * loading and announcement LiveData into local state. It shows a spinner until loading ends, then
 * may overlay the announcement dialog and hands a fixed list of navigation entries to
 * RenderHomeContent. RenderHomeContent picks banner images by build flavor and shows them in a
 * horizontal carousel above the navigation list. The current banner index is kept in
 * HomeViewModel, which both the timed auto-advance and the settle-after-swipe logic in
 * scrollCarousel read or write. Both dialogs here ignore back presses and outside taps.
 */
package com.garvoRa.features.home.ui

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckBox
import androidx.compose.material.icons.filled.CheckBoxOutlineBlank
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.garvoRa.BuildConfig
import com.garvoRa.R
import com.garvoRa.features.home.viewModel.HomeViewModel
import com.garvoRa.utils.StorageDirectory
import com.garvoRa.utils.observeWhileComposed
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AppChecks
import unnamed.ContentItem
import unnamed.Logger
import unnamed.MediaFiles
import unnamed.NavigationItem

/**
 * Chooses between three views from two pieces of observed state: a full-screen spinner while
 * loading is true, otherwise the home content, with the announcement dialog drawn on top when it
 * is due.
 */
@ExperimentalMaterialApi
@Composable
fun HomeScreen(activity : Activity, navController: NavController, homeViewModel: HomeViewModel ) {
    // Starts true, so the spinner is what appears first, and it turns false only when
    // loadingLiveData emits false. If loadingLiveData is null, no observer is attached and the
    // state keeps this initial value.
    var loading = remember { mutableStateOf(true) }
    val context = LocalContext.current
    var dontShow = remember { mutableStateOf(false) }
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner, so callApi runs once when the screen enters composition and
    // runs again only if a different owner is supplied, not on every recomposition. Nothing needs
    // undoing, so onDispose is empty.
    DisposableEffect(key1 = lifecycleOwner ) {
        homeViewModel.callApi(lifecycleOwner)
        onDispose { }
    }
    homeViewModel.loadingLiveData?.observeWhileComposed(lifecycleOwner) { isLoading ->
        loading.value = isLoading
    }
    // The announcement flag drives dontShow. The dialog below needs it to be true while the
    // ViewModel's cachedFlag is false at the same time.
    homeViewModel.announcementVisibleLiveData?.observeWhileComposed(lifecycleOwner) { isLoading ->
        dontShow.value = isLoading
    }
    // Rebuilt on every recomposition. The order of these entries is the order in which they are
    // passed on to RenderHomeContent.
    val navigationItems = java.util.ArrayList<NavigationItem>().apply {
        this.add(NavigationItem("Browse Lectures", R.drawable.ic_offline_videos))
        this.add(NavigationItem("Download Lectures", R.drawable.ic_download_lectures))
        this.add(NavigationItem("Live Streaming", R.drawable.ic_live_streaming))
        this.add(NavigationItem("PDF", R.drawable.ic_pdf))
        this.add(NavigationItem("Course Details", R.drawable.ic_course_details))
        this.add(NavigationItem("Study Report", R.drawable.ic_study_reports))
        this.add(NavigationItem("Add Serial Key", R.drawable.ic_serial_key))
        this.add(NavigationItem("Free Courses", R.drawable.ic_free_courses))
        this.add(NavigationItem("Ask Your Doubts", R.drawable.ic_doubt_solving))
    }
    if (loading.value) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CircularProgressIndicator()
        }
    } else {
        if (dontShow.value && homeViewModel.cachedFlag == false) {
            // When OK is tapped, the dialog is first hidden through setVisibility(false), and then
            // the checkbox value it reports is saved. For example, true is saved when Don't show
            // again was ticked.
            DontShowAgainDialog(homeViewModel) {
                homeViewModel.setVisibility(false)
                homeViewModel.savePreference(it)
            }
        }
        if (navigationItems.size == 0) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(R.string.empty_list),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium
                )
                Spacer(modifier = Modifier.height(72.dp))
            }
        } else {
            RenderHomeContent(activity, navController, homeViewModel, navigationItems)
        }
    }
}

@ExperimentalMaterialApi
@Composable
fun RenderHomeContent(
    activity : Activity,
    navController: NavController,
    homeViewModel: HomeViewModel,
    items : ArrayList<NavigationItem>) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val listState = rememberLazyListState()
    // Filled anew on each recomposition from BuildConfig.FLAVOR, and the first matching check
    // wins. A flavor that matches none leaves the list empty, so the carousel has no items. Each
    // banner gets a 1-based display index, while positions in the list start at 0.
    val bannerImages = ArrayList<ContentItem>()
    val coroutineScope = rememberCoroutineScope()
    // Holds the list position the auto-advance last scrolled to. The next step is worked out from
    // the ViewModel's index, not from this value.
    val selectedIndex = remember { mutableStateOf(0) }
    // Handed to ItemRenderer below. Within this function its only writer is the dialog callback,
    // which stores whatever Boolean the dialog reports.
    val openDialog = remember { mutableStateOf(false) }

    if(AppChecks.isAlderLearningHouse(BuildConfig.FLAVOR) || AppChecks.isDevelopmentApp(BuildConfig.FLAVOR)) {
        bannerImages.add(createImageModel(R.drawable.home_image,1))
        bannerImages.add(createImageModel(R.drawable.home_image2,2))
    } else if (AppChecks.isCedarMarkets(BuildConfig.FLAVOR)) {
        bannerImages.add(createImageModel(R.drawable.traders_home_image,1))
    } else if (AppChecks.isBirchExamPrep(BuildConfig.FLAVOR)) {
        bannerImages.add(createImageModel(R.drawable.ships_for_ca_cma_home_image1,1))
        bannerImages.add(createImageModel(R.drawable.ships_for_ca_cma_home_image2,2))
        bannerImages.add(createImageModel(R.drawable.ships_for_ca_cma_home_image3,3))
    } else if (AppChecks.isDogwoodTutors(BuildConfig.FLAVOR)) {
        bannerImages.add(createImageModel(R.drawable.sgt_commerce_academy_home_1,1))
        bannerImages.add(createImageModel(R.drawable.sgt_commerce_academy_home_2,2))
        bannerImages.add(createImageModel(R.drawable.sgt_commerce_academy_home_3,3))
        bannerImages.add(createImageModel(R.drawable.sgt_commerce_academy_home_4,4))
    } else if (AppChecks.isFirTeachingWorks(BuildConfig.FLAVOR)) {
        bannerImages.add(createImageModel(R.drawable.paathashalaw_home_1,1))
        bannerImages.add(createImageModel(R.drawable.paathashalaw_home_2,2))
    } else if (AppChecks.isElmStudyCircle(BuildConfig.FLAVOR)) {
        bannerImages.add(createImageModel(R.drawable.chiranjeev_jain_classes_home_1,1))
        bannerImages.add(createImageModel(R.drawable.chiranjeev_jain_classes_home_2,2))
    } else if (AppChecks.isHazelLessons(BuildConfig.FLAVOR)) {
        bannerImages.add(createImageModel(R.drawable.class_room_guru_home_1,1))
        bannerImages.add(createImageModel(R.drawable.class_room_guru_home_2,2))
        bannerImages.add(createImageModel(R.drawable.class_room_guru_home_3,3))
        bannerImages.add(createImageModel(R.drawable.class_room_guru_home_4,4))
        bannerImages.add(createImageModel(R.drawable.class_room_guru_home_5,5))
    } else if (AppChecks.isJuniperCoaching(BuildConfig.FLAVOR)) {
        bannerImages.add(createImageModel(R.drawable.bempl_home_1,1))
        bannerImages.add(createImageModel(R.drawable.bempl_home_2,2))
    } else if(AppChecks.isLarchmont(BuildConfig.FLAVOR)){
        bannerImages.add(createImageModel(R.drawable.lakshya_edu_home_1,1))
        bannerImages.add(createImageModel(R.drawable.lakshya_edu_home_2,2))
        bannerImages.add(createImageModel(R.drawable.lakshya_edu_home_3,3))
        bannerImages.add(createImageModel(R.drawable.lakshya_edu_home_4,4))
    } else if(AppChecks.isOakViewer(BuildConfig.FLAVOR)){
        bannerImages.add(createImageModel(R.drawable.home_image,1))
        bannerImages.add(createImageModel(R.drawable.home_image2,2))
    }

    // Advances the banner carousel every five seconds.
    LaunchedEffect(true) {
        // The outer try is what ends the loop. When the screen leaves composition the effect is
        // cancelled, delay throws, and the exception lands in the outer catch and is logged. The
        // inner try covers only one step, so a failed or interrupted scroll is logged and the loop
        // carries on.
        try {
            // Int.MAX_VALUE steps of five seconds is far longer than any session, so in practice
            // only cancellation stops the loop.
            for (i in 0 until Int.MAX_VALUE) {
                delay(5000L)
                try {
                    // Reads the ViewModel's index rather than selectedIndex, so a position that
                    // scrollCarousel recorded after a swipe decides where the next step goes. With
                    // 3 banners and a stored index of 2, this gives 3, which the check below wraps
                    // to 0.
                    selectedIndex.value = homeViewModel.getSelectedIndexValue() + 1
                    if (selectedIndex.value >= bannerImages.size) {
                        selectedIndex.value = 0
                    }
                    // Suspends until the animation finishes or is cancelled; the next delay starts
                    // only after that.
                    listState.animateScrollToItem(selectedIndex.value)
                } catch (e : Throwable) {
                    Logger.e("Exception caught in LaunchedEffect delay ==>> ")
                }
            }
        } catch (e : Throwable) {
            Logger.e("Exception caught in LaunchedEffect ==>> ")
        }
    }
    // The low-storage dialog stays up while openDialog is true. Its callback writes the new value
    // straight back.
    if(openDialog.value) {
        // Keying remember on the state object keeps the same callback instance for as long as
        // openDialog refers to that state.
        val lowStorageDialogCallback = remember(openDialog) {{ data: Boolean ->
            openDialog.value = data
        }}
        LowStorageDialog(controller = navController, onClick = lowStorageDialogCallback)
    }
    Column(modifier = Modifier
        .fillMaxSize()
        .background(Color.White)
        .fillMaxWidth(0.95f),
            verticalArrangement = Arrangement.Top
        ) {
            Card(
                modifier = Modifier
                    .height(230.dp)
                    .fillMaxWidth()
                    .background(Color.White),
                backgroundColor = Color.White,
                contentColor = Color.White,
            ) {
                LazyRow(
                    modifier = Modifier.background(Color.White),
                    state = listState,
                    content = {
                        items(bannerImages.size) { index ->
                            HomeBannerItem(bannerImages[index], bannerImages.size)
                            // Settles the carousel on a banner once scrolling stops.
                            if (!listState.isScrollInProgress) {
                                // These checks run inside each composed banner while the row is
                                // idle. The offset is in pixels. A first visible banner shifted by
                                // 300 px snaps back to that banner, while one shifted by 700 px
                                // moves on to the next.
                                if (isListNearTop(listState)) {
                                    scrollCarousel(coroutineScope, homeViewModel, listState, true)
                                } else if (isListPastTop(listState)) {
                                    scrollCarousel(coroutineScope, homeViewModel, listState)
                                }
                            }
                        }
                    })
            }
            LazyColumn(content = {
                item {
                    // ItemRenderer receives the navigation items together with openDialog, which
                    // links the list to the low-storage dialog above.
                    with(ItemRenderer(items , activity, navController, openDialog, homeViewModel)) { renderItem() }
                }
            })
        }
}

@ExperimentalMaterialApi
@Composable
fun HomeRoute(activity : Activity, navController : NavController, homeViewModel: HomeViewModel) {
    // Passes all three arguments through unchanged.
    HomeScreen(activity, navController, homeViewModel)
}

/**
 * Sets only resourceId and index on a new ContentItem. The index is the 1-based number shown on
 * the banner, such as the 2 in "2 / 4".
 */
private fun createImageModel(resourceId: Int, index: Int): ContentItem {
    val imageModel = ContentItem()
    imageModel.resourceId = resourceId
    imageModel.index = index
    return imageModel
}

/**
 * True when the first visible item has scrolled at most 500 px past its start. isListPastTop is
 * its exact complement, so for any offset exactly one of the two holds.
 */
@Composable
internal fun isListNearTop (listState: LazyListState): Boolean {
    return listState.firstVisibleItemScrollOffset <= 500
}

@Composable
internal fun isListPastTop (listState: LazyListState): Boolean {
    return listState.firstVisibleItemScrollOffset > 500
}

/**
 * Stores the target index in the ViewModel before the animation starts, so the next timed step
 * continues from there. With resetIndexFlag true it re-centres on the first visible banner; with
 * false it moves one past it, so a first visible index of 1 gives 2. The animation runs in the
 * caller's scope and is cancelled along with that scope.
 */
internal fun scrollCarousel (coroutineScope: CoroutineScope, homeViewModel: HomeViewModel, listState: LazyListState, resetIndexFlag: Boolean = false) {
    val index = if(resetIndexFlag) {
        listState.firstVisibleItemIndex
    } else {
        listState.firstVisibleItemIndex + 1
    }
    homeViewModel.selectBannerIndex(index)
    coroutineScope.launch {
        listState.animateScrollToItem(index)
    }
}

@Composable
fun HomeBannerItem(imageModel: ContentItem, count: Int) {
    // The 16dp padding on each side adds back the 32dp taken off here, so each banner item is as
    // wide as the screen. For example, a 360dp screen gives a 328dp card inside a 360dp item.
    val cardWidth = LocalConfiguration.current.screenWidthDp.dp - 2 * 16.dp
    val cardHeight = 300.dp
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .padding(16.dp)
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Card(
            modifier = Modifier
                .width(cardWidth)
                .height(cardHeight)
                .background(Color.White),
            shape = RoundedCornerShape(16.dp, 16.dp, 16.dp, 16.dp),
            contentColor = Color.White,
            elevation = 16.dp
        ) {
            Image(
                painter = painterResource(imageModel.resourceId),
                contentDescription = null,
                modifier = Modifier.background(Color.White),
                contentScale = ContentScale.Fit
            )
            // Card stacks its children on top of each other, so this column draws the white
            // counter over the top of the image, aligned to the end.
            Column(
                modifier = Modifier
                    .padding(10.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top
            ) {
                Text(text = imageModel.index.toString() + " / " + count,
                    modifier = Modifier.fillMaxWidth(),
                    color = Color.White,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.End)
            }
        }
    }
}

/**
 * Back presses and outside taps are blocked and dismiss requests are ignored, so the dialog stays
 * until the caller stops composing it. In RenderHomeContent that happens when onClick sets
 * openDialog to false. The content and its controls come from LowStorageWarningContent, which is
 * given the same onClick.
 */
@Composable
fun LowStorageDialog (
    modifier: Modifier = Modifier,
    controller : NavController? = null,
    onClick : (Boolean) -> Unit
) {
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
        )
    ) {
        Card(
            modifier = Modifier.padding(start = 4.dp, end = 4.dp),
            shape = RoundedCornerShape(16.dp),
            elevation = 16.dp
        ) {
            LowStorageWarningContent(modifier, onClick)()
            }
        }
}

/**
 * Shows the announcement image with a Don't show again checkbox and an OK button. The checkbox
 * state lives only inside this dialog and reaches the caller only when OK is tapped, as the
 * Boolean passed to onClick.
 */
@Composable
fun DontShowAgainDialog(
    homeViewModel: HomeViewModel,
    modifier: Modifier = Modifier,
    onClick : (Boolean) -> Unit
) {
    // Without a file name there is no image to show, so the dialog is not shown at all.
    val fileName = homeViewModel.announcementFileName
    if (fileName == null) {
        return
    }
    // Starts unticked each time the dialog enters composition.
    val flag = remember { mutableStateOf(false)}
    val context = LocalContext.current
    // The image file is fileName, inside the pictures storage directory.
    val file = File(MediaFiles.getStorageDir(context, StorageDirectory.pictures), fileName)
    // Turning off usePlatformDefaultWidth lets the 0.9 width fraction below be taken of the full
    // window, not of the platform's default dialog width.
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false
        )
    ) {
        Column(
            modifier = modifier
                .fillMaxWidth(0.9f)
                .fillMaxHeight(0.33f)
                .background(Color.White),
            verticalArrangement = Arrangement.Top
        ) {
            Column(modifier = modifier
                .background(Color.White)
                .wrapContentWidth(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally) {
                // Loads the file asynchronously, and null is the content description. FillWidth
                // scales the image to the column's width, and 85% of the available height is set
                // aside for it.
                AsyncImage(
                    file,
                    null,
                    Modifier
                        .wrapContentSize()
                        .fillMaxWidth(1f)
                        .fillMaxHeight(0.85f)
                        .padding(8.dp, 8.dp, 8.dp, 2.dp),
                    contentScale = ContentScale.FillWidth,
                )
            }
            // Weights of 1.5 to 1 give the checkbox group 60% of the row and OK 40%. For example,
            // a 300dp row splits into 180dp and 120dp.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp, 2.dp, 16.dp, 2.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top) {
                Row (modifier = Modifier
                    .weight(1.5f)
                ) {
                    // The two branches differ only in the icon. Each click writes the opposite of
                    // the current value, so tapping toggles the box.
                    if (isChecked(flag)) {
                        Icon(
                            imageVector = Icons.Filled.CheckBox,
                            contentDescription = "checkbox",
                            modifier = Modifier
                                .clickable(onClick = {
                                    setChecked(flag, false)
                                }),
                            tint = Color.Black
                        )
                    } else {
                        Icon(
                            imageVector = Icons.Filled.CheckBoxOutlineBlank,
                            contentDescription = "checkbox",
                            modifier = Modifier
                                .clickable(onClick = {
                                    setChecked(flag, true)
                                }),
                            tint = Color.Black
                        )
                    }
                    Text(text = "Don't show again",
                        color = Color.Black,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal)
                }
                // Passes the current checkbox value, for example true after one tap on the empty
                // box.
                Text(
                    text = "OK",
                    modifier = Modifier
                        .clickable(onClick = {
                            onClick(flag.value)
                        })
                        .weight(1f),
                    color = Color.Black,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.End)
            }
        }
    }
}
/**
 * Reads the state directly. A write through setChecked recomposes the dialog, which swaps the
 * checkbox icon.
 */
internal fun isChecked (flag: MutableState<Boolean>): Boolean {
    return flag.value
}

internal fun setChecked (flag: MutableState<Boolean>, value: Boolean) {
    flag.value = value
}
