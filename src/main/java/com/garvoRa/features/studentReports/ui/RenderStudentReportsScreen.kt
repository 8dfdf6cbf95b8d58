/*
 * Builds a Compose screen that shows per-course video viewing reports from HomeViewModel data.
 * renderStudentReportsScreen ties a lifecycle observer to loadVideoReport and showLoader, and
 * copies loadingLiveData into a modal progress dialog. The course dropdown passes a chosen course
 * id up through a callback. Once that id is set, the screen adds a course card and a searchable
 * table for it. RenderSearchListItems calls filterSearchResults during composition and then reads
 * searchResultList. The header rows and each video row use the same column weights, so the header
 * labels line up over the values.
 */
package com.garvoRa.features.studentReports.ui

import android.app.Activity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.ArrowDropUp
import androidx.compose.runtime.*
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.toSize
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavController
import com.garvoRa.features.home.viewModel.HomeViewModel
import com.garvoRa.utils.observeWhileComposed
import unnamed.CourseProgress
import unnamed.NavItem
import unnamed.NavRoutes
import unnamed.StudentReportsModel
import unnamed.VideoReports
import unnamed.isNotEmpty
import unnamed.red

/**
 * Looks up the course by id through findCourseResponse on every recomposition, and draws nothing
 * while that lookup returns null. The card body sits inside AnimatedVisibility and is shown while
 * expandedState equals VISIBLE, which is its starting value.
 */
@Composable
fun renderCourseReportCard(homeViewModel:HomeViewModel, courseId:String){

    var courseDetail = homeViewModel.findCourseResponse(courseId)

    // Remembered, so the state survives recomposition, but it is reset if this composable leaves
    // the composition, for example when the parent hides it.
    var expandedState by remember {    mutableStateOf(HomeViewModel.ExpandableState.VISIBLE)}

    // Remembered so each recomposition reuses the same transition. It expands from the top edge
    // while fading in from 0.3 alpha, and both parts run for 500 ms.
    val enterAnimation = remember { expandVertically(animationSpec = tween(durationMillis = 500), expandFrom = Alignment.Top) + fadeIn(
        animationSpec = tween(durationMillis = 500), initialAlpha = 0.3f) }

    // The mirror of the enter animation: it shrinks toward the top edge and fades fully out over
    // the same 500 ms.
    val exitAnimation = remember { shrinkVertically(animationSpec = tween(durationMillis = 500), shrinkTowards = Alignment.Top) + fadeOut(animationSpec = tween(durationMillis = 500)) }

    if (null != courseDetail) {
        Card(modifier = Modifier
            .fillMaxWidth()
            .padding(start = 4.dp, end = 4.dp, top = 0.dp, bottom = 0.dp),
            shape = RoundedCornerShape(15.dp),
            backgroundColor = red,
            contentColor = Color.White,
            elevation = 2.dp, ) {
            AnimatedVisibility (visible = expandedState == HomeViewModel.ExpandableState.VISIBLE, enter = enterAnimation, exit = exitAnimation){
                // VideoStatsContent returns a function that is called at once with the
                // AnimatedVisibility scope as its argument. That gives the stats content access to
                // the animation scope.
                VideoStatsContent(courseDetail!!)(this)
            }
        }
    }

}

/**
 * A read-only field that shows the chosen course name. Tapping the field or its icon toggles the
 * menu. Picking an item sets the displayed name, closes the menu and passes the course id to
 * onSelectDropDownOption. When courseDetail is null, the menu opens with no items.
 */
@Composable
fun renderReportDropdown(courseDetail: ArrayList<CourseProgress>?,onSelectDropDownOption:(String) -> Unit){
    var isExpanded by remember { mutableStateOf(false) }
    // Holds the display name only. The parent tracks the selected id on its own, so the two are
    // kept in step only through the item click below.
    var selectedCourse by remember { mutableStateOf("") }
    // Measured field size in pixels. It stays Size.Zero until the first layout pass, so the menu
    // width is 0 dp before the field has been placed.
    var rowSize by remember{ mutableStateOf(Size.Zero)}

    val icon = if (isExpanded)
        Icons.Filled.ArrowDropUp
    else
        Icons.Filled.ArrowDropDown

    Column (modifier = Modifier
        .padding(start = 4.dp, end = 4.dp, top = 8.dp, bottom = 8.dp),
        verticalArrangement = Arrangement.Top){
        // Because the field is read-only, typing never changes its text. selectedCourse changes
        // only through a menu item click.
        OutlinedTextField(
            value = selectedCourse,
            onValueChange = { selectedCourse = it },
            modifier = Modifier
                .clickable { isExpanded = !isExpanded }
                .fillMaxWidth()
                .onGloballyPositioned { coordinates -> rowSize = coordinates.size.toSize() },
            enabled = false,
            readOnly = true,
            textStyle= TextStyle(
                color = red),
            label = { Text(text = "Select Course") },
            trailingIcon = { Icon(icon,"contentDescription", Modifier.clickable { isExpanded = !isExpanded },
                tint = red)},
            maxLines = 2
        )


        // The menu width is copied from the measured field, converted from pixels to dp. For
        // example, 1080 px at density 3 gives a 360 dp menu, so the menu matches the field above
        // it.
        DropdownMenu(
            expanded = isExpanded,
            onDismissRequest = {isExpanded = false},
            modifier = Modifier
                .background(red)
                .width(with(LocalDensity.current) { rowSize.width.toDp() })
        ) {
            // Adds one item per course in list order. Duplicate course names show as separate
            // items, and each passes its own id.
            courseDetail?.forEach { tb1 ->

                DropdownMenuItem(
                    onClick = {
                        selectedCourse = tb1?.courseName.toString()
                        isExpanded = false

                        onSelectDropDownOption(tb1?.courseId.toString())
                    },
                    modifier = Modifier
                        .background(red)
                ) {
                    Text(text = tb1?.courseName.toString(),  modifier = Modifier.fillMaxWidth(),
                        color = Color.White,
                        fontSize  = 16.sp,
                        overflow  = TextOverflow.Ellipsis,
                        textAlign = TextAlign.Center,
                        maxLines  = 2)
                }
            }
        }
    }
}


/**
 * Search box plus filtered video table for one course. Each recomposition re-runs the filter with
 * the current text, so every keystroke rebuilds searchResultList before the list is read.
 */
@ExperimentalComposeUiApi
@Composable
fun RenderSearchListItems(homeViewModel:HomeViewModel, courseId:String){

    // Kept as MutableState objects as well as delegated vars, so ClearSearchButton can receive
    // them and reset the text and the visibility flag directly.
    val searchTextState = remember { mutableStateOf("")}
    var searchText by searchTextState
    val searchVisibleState = remember { mutableStateOf(false)}
    var searchState by searchVisibleState
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusRequester = remember { FocusRequester() }

    // Runs as a side effect during composition, once for every recomposition. It has to come
    // before the read of searchResultList on the next line, or the table would show results for
    // the previous query.
    homeViewModel.filterSearchResults(courseId,searchText)

    var filterDetail = homeViewModel.searchResultList

    // When the view model has no result list, neither the search field nor the table is drawn.
    if(null != filterDetail) {
        OutlinedTextField(
            value = searchText,
            onValueChange = { searchText = it
                searchState = searchText.isNotEmpty()},
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 4.dp)
                .onFocusChanged {
                    // Focus changes override the text rule. Gaining focus shows the clear button
                    // even with empty text, and losing focus hides it even when text remains.
                    searchState = it.isFocused
                }
                .focusRequester(focusRequester),
            readOnly = false,
            placeholder = { Text(text = "Search") },
            trailingIcon = {
                AnimatedVisibility(
                    visible = searchState,
                    enter = fadeIn(),
                    exit = fadeOut(),
                ) {
                    // ClearSearchButton returns a function that is called at once with the
                    // AnimatedVisibility scope. It gets the shared states so it can clear the
                    // query.
                    ClearSearchButton(searchTextState, searchVisibleState)(this)
                }
            },
            keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(
                onDone = {
                    keyboardController?.hide() // Hide keyboard when IME action is done
                }
            ),
            singleLine = true,
            maxLines = 1,
            colors = TextFieldDefaults.textFieldColors(
                textColor = red,
                cursorColor = red,
                focusedIndicatorColor = red,
                unfocusedIndicatorColor = Color.Gray,
                backgroundColor = Color.White,
                placeholderColor = red
            )
        )
        // Add spacing between text field and the list
        Spacer(modifier = Modifier.height(16.dp))
        // The header is drawn whenever a result list exists, even an empty one. With zero matches
        // the user sees column titles and no rows.
        renderReportDetailRows()
        if (filterDetail.count() > 0) {
            LazyColumn(
                verticalArrangement = Arrangement.spacedBy(0.dp)
            ) {
                // Each VideoReports item becomes one table row through renderVideoRow.
                items(filterDetail) { video -> renderVideoRow(video) }
            }
        }

    }

}

/**
 * Top-level report screen. It starts a report load on lifecycle start, shows a blocking loader
 * while loading, and lets the user pick a course. The course card and the searchable table appear
 * only after a course is picked.
 */
@ExperimentalComposeUiApi
@Composable
fun renderStudentReportsScreen(activity: Activity, navController: NavController,homeViewModel:HomeViewModel){

    // Starts as true, so the progress dialog shows on the first frame, before loadingLiveData has
    // delivered any value.
    var showLoading by remember { mutableStateOf(true) }

    var selectedCourse by remember { mutableStateOf("") }

    // Not remembered, so getCourseDetails is read again on every recomposition. The dropdown shows
    // whatever course list the view model holds at that moment.
    var videoReports: StudentReportsModel? = homeViewModel.getCourseDetails()
    val lifecycleOwner = LocalLifecycleOwner.current

    // Keyed on lifecycleOwner, so the observer is removed and added again if the owner changes.
    // Otherwise it is registered only once per composition.
    DisposableEffect(key1 = lifecycleOwner) {
        // addObserver replays the events up to the owner's current state. On a screen that is
        // already resumed, ON_START and then ON_RESUME fire at once on registration, so a load
        // begins as soon as the screen is composed.
        val observer = LifecycleEventObserver { source, event ->
            when(event){
                Lifecycle.Event.ON_CREATE->{
                }

                Lifecycle.Event.ON_START->{
                    // Runs on every start, so returning to the screen from the background loads
                    // the report again.
                    homeViewModel.loadVideoReport()
                }
                Lifecycle.Event.ON_RESUME->{
                    // Always follows ON_START. This turns the loader on after the load call has
                    // been made.
                    homeViewModel.showLoader()
                }
                Lifecycle.Event.ON_STOP->{
                }
                Lifecycle.Event.ON_PAUSE->{
                }
                Lifecycle.Event.ON_DESTROY->{
                }
                else -> {
                    // Ignore other lifecycle events
                }
            }
        }

        // Add the observer to the lifecycle
        lifecycleOwner.lifecycle.addObserver(observer)

        // When the effect leaves the Composition, remove the observer
        onDispose {
            // Without this removal, the observer would keep calling into homeViewModel after the
            // screen has left the composition.
            lifecycleOwner.lifecycle.removeObserver(observer)

        }
    }

    // Each loading value is copied into showLoading, which opens or closes the dialog. If
    // loadingLiveData is null, nothing is observed and showLoading stays at its initial true.
    homeViewModel.loadingLiveData?.observeWhileComposed(lifecycleOwner) { isLoading ->

        showLoading = isLoading

    }

            Column(modifier = Modifier
                .fillMaxSize()
                .background(color = Color.White),
                verticalArrangement = Arrangement.Top)
            {

                if (showLoading) {
                    // Back press and outside taps are both disabled, so only a false loading value
                    // normally closes this dialog.
                    Dialog(
                        onDismissRequest = { showLoading = false },
                        properties = DialogProperties(
                            dismissOnBackPress = false,
                            dismissOnClickOutside = false

                        ),
                        content = {
                            CircularProgressIndicator()
                        }
                    )
                }

                // The back arrow does not pop the stack. It navigates to Home with the options
                // below.
                TopAppBar(
                    title = {
                        Text(
                            text = "Study Report",
                            color = Color.Black
                        )
                    },
                    navigationIcon = {
                        IconButton(onClick = {
                            navController.navigate(NavItem.Home.route)
                            {
                                // Reuses a Home entry already at the top of the stack instead of
                                // stacking a second copy.
                                launchSingleTop = true

                                // With inclusive set, the StudyReport entry and everything above
                                // it are popped. Pressing back from Home therefore does not return
                                // to this screen.
                                popUpTo(NavRoutes.StudyReport.route)
                                {
                                    inclusive = true
                                }
                            }
                        }) { Icon(Icons.Filled.ArrowBack, contentDescription = "Back") }
                    },
                    backgroundColor = Color.White
                )

                // Null when no report has loaded yet. The dropdown then opens with an empty menu.
                var coursesList = videoReports?.courseResponse
                renderReportDropdown(coursesList,
                    onSelectDropDownOption = {courseId->
                        selectedCourse = courseId

                    })
                // The card and table depend on a course id, so they are left out until the
                // dropdown callback has set one.
                if(selectedCourse.isNotEmpty()) {

                    renderCourseReportCard(homeViewModel,selectedCourse)

                    Spacer(modifier = Modifier.height(8.dp))
                    RenderSearchListItems(homeViewModel, selectedCourse)
                }

            }
}

/**
 * A three-row table header on the red background. The top and bottom rows use weights 2, 2, 1, 1,
 * 1, the same as renderVideoRow, so each title sits over its column.
 */
@Composable
fun renderReportDetailRows(){

    Column(modifier = Modifier
        .fillMaxWidth()
        .padding(start = 4.dp, end = 4.dp)
        .background(red),
        verticalArrangement = Arrangement.Top ) {

        // Top row: only the fourth cell has text. "In Min" lands over the Balance Time column, in
        // the middle of the three time columns.
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp),
            verticalAlignment = Alignment.CenterVertically) {
            Text(text = "",
                modifier = Modifier
                    .weight(2f)
                    .clickable { },
                color = Color.White,
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3
            )
            Text(text = "",
                modifier = Modifier
                    .weight(2f)
                    .clickable { },
                color = Color.White,
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3
            )
            Text(text = "",
                modifier = Modifier
                    .weight(1f)
                    .clickable { },
                color = Color.White,
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3
            )
            Text(text = "In Min",
                modifier = Modifier
                    .weight(1f)
                    .clickable { },
                color = Color.White,
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3
            )

            Text(text = "",
                modifier = Modifier
                    .weight(1f)
                    .clickable { },
                color = Color.White,
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3
            )
        }

        // The middle row weights add up to 3 + 1.5 + 2 + 0.5 = 7, the same total as 2 + 2 + 1 + 1
        // + 1 in the other rows, so the fractions line up across rows.
        Row(modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically){
            Text(text = "",
                modifier = Modifier
                    .weight(3f)
                    .clickable { },
                color = Color.White,
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3
            )
            Text(text = "",
                modifier = Modifier
                    .weight(1.5f)
                    .clickable { },
                color = Color.White,
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3
            )

            // This divider spans weights 4.5 to 6.5 out of 7. That runs from the center of
            // Allocation Time to the center of View Time, drawing a line under "In Min" that
            // groups the three time columns.
            Divider(
                modifier = Modifier.weight(2f),
                color = Color.White,
                thickness = 1.dp
            )
            Text(text = "",
                modifier = Modifier
                    .weight(0.5f)
                    .clickable { },
                color = Color.White,
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3
            )
        }

        // Bottom row with the column titles. Their weights must stay equal to the matching cells
        // in renderVideoRow, or the titles will no longer line up with the values.
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 8.dp),
            verticalAlignment = Alignment.CenterVertically) {
            Text(text = "File Name",
                modifier = Modifier
                    .weight(2f)
                    .clickable { },
                color = Color.White,
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3
            )
            Text(text = "Video Duration",
                modifier = Modifier
                    .weight(2f)
                    .clickable { },
                color = Color.White,
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3
            )
            Text(text = "Allocation Time",
                modifier = Modifier
                    .weight(1f)
                    .clickable { },
                color = Color.White,
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3
            )
            Text(text = "Balance Time",
                modifier = Modifier
                    .weight(1f)
                    .clickable { },
                color = Color.White,
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3
            )

            Text(text = "View Time",
                modifier = Modifier
                    .weight(1f)
                    .clickable { },
                color = Color.White,
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3
            )
        }
    }

    // Optional: Add a horizontal divider to visually separate rows
    Divider(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp),
        color = Color.White,
        thickness = 1.dp
    )
}

/**
 * Draws one video as a red row of five cells, followed by a white divider. Its weights 2, 2, 1, 1,
 * 1 match the header in renderReportDetailRows. Null fields are shown as empty cells instead of
 * being left out, so the later cells keep their column positions.
 */
@Composable
fun renderVideoRow(video: VideoReports){

    Column(modifier = Modifier
        .fillMaxWidth()
        .padding(start = 4.dp, end = 4.dp)
        .background(red),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {

        // The row scrolls sideways through its own remembered scroll state, so each row keeps its
        // own scroll offset.
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp, bottom = 8.dp)
            .horizontalScroll(rememberScrollState()),
            verticalAlignment = Alignment.CenterVertically) {
            // The file name may wrap to up to 10 lines, while the other cells stop at 3. The row
            // height follows the longest name.
            Text(text = video.fileName ?: "",
                modifier = Modifier
                    .weight(2f)
                    .padding(start = 2.dp)
                    .clickable { },
                color = Color.White,
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 10
            )
            Text(text = video.videoDuration ?: "",
                modifier = Modifier
                    .weight(2f)
                    .clickable { },
                color = Color.White,
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3
            )
            // Time values are shown as the strings given, with no unit conversion here. The "In
            // Min" header label is the only unit shown.
            Text(text = video.allocateTime ?: "",
                modifier = Modifier
                    .weight(1f)
                    .clickable { },
                color = Color.White,
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3
            )
            Text(text = video.balanceTime ?: "",
                modifier = Modifier
                    .weight(1f)
                    .clickable { },
                color = Color.White,
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3
            )

            Text(text = video.viewTime ?: "",
                modifier = Modifier
                    .weight(1f)
                    .clickable { },
                color = Color.White,
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3
            )
        }
    }

    // Optional: Add a horizontal divider to visually separate rows
    Divider(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp),
        color = Color.White,
        thickness = 1.dp
    )
}
