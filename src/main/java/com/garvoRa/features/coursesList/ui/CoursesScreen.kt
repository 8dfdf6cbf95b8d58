/*
 * Renders a course browser in Compose that drills down from assigned courses to chapters to
 * lectures, with a lecture search mode, all inside one screen. The current level is a CourseScreen
 * value held by HomeViewModel and mirrored into local state through a LiveData observer, so level
 * changes go through setCourseScreen rather than writing the local state. CoursesScreen draws the
 * top bar and picks one Render*List function per level; each of those installs a BackHandler whose
 * steps match the bar's back arrow for that level. Cards at each level hand their taps to
 * callbacks built from the view model and the tapped item.
 */
package com.garvoRa.features.coursesList.ui

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.res.painterResource
import androidx.navigation.NavController
import com.garvoRa.R
import com.garvoRa.features.home.viewModel.HomeViewModel
import com.garvoRa.features.home.viewModel.HomeViewModel.CourseScreen
import com.garvoRa.features.home.viewModel.HomeViewModel.ExpandableState
import com.garvoRa.utils.observeWhileComposed
import unnamed.AppColors
import unnamed.AssignedCourse
import unnamed.Chapter
import unnamed.VideoInfo
import java.util.ArrayList

/**
 * Screen entry point; owns the loading dialog, the title and back arrow, and the choice of which
 * list to render for the current level.
 */
@Composable
fun CoursesScreen(
    activity: Activity,
    navController: NavController,
    homeViewModel: HomeViewModel
) {

    // Starts at the course level until the view model's screen LiveData emits; after that, only
    // the observer below writes it.
    val screenType = remember { mutableStateOf(CourseScreen.Course) }
    // Starts true, so the blocking progress dialog shows from the first frame until
    // loadingLiveData reports false.
    val loading = remember { mutableStateOf(true) }
    // Read during composition; when the response, its inner response or the assigned course list
    // is null, the Course level shows the top bar and no list at all.
    val assignResponse = homeViewModel.assignedResponseState.value
    val owner = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner: if the owner changes, onDispose removes the old observer
    // before a new one is added to the new owner, so no stale observer stays registered.
    DisposableEffect(owner) {
        val observer = CoursesLifecycleObserver(owner, homeViewModel)
        owner.lifecycle.addObserver(observer)
        onDispose {
            owner.lifecycle.removeObserver(observer)
        }
    }
    // Observe screen changes from the view model
    homeViewModel.getCourseScreenLiveData()?.observeWhileComposed(owner) {
        // Copies the view model's level into local Compose state, so a change recomposes the
        // title, the actions and the list below.
        screenType.value = it
    }

    // Mirrors the view model's loading flag the same way, driving the dialog below.
    homeViewModel.loadingLiveData?.observeWhileComposed(owner) {
        loading.value = it
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Back press and outside taps are turned off, so the dialog closes only when loading turns
        // false, either from loadingLiveData or from this dismiss callback.
        if (loading.value) Dialog(onDismissRequest = { loading.value = false },
            properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false),
            content = { CircularProgressIndicator() })
        // Defaults to "Courses"; the when below covers every CourseScreen entry, so each level
        // sets its own title.
        var title = "Courses"
        when (screenType.value) {
            CourseScreen.Course -> title = "Courses"
            CourseScreen.Chapters -> title = "Chapters"
            CourseScreen.Lectures -> title = "Lectures"
            CourseScreen.Search_Lectures -> title = "Search Lectures"
        }
        // The back arrow and the Render*List back handlers run the same steps for each level, so
        // the system back key and the arrow lead to the same place.
        TopAppBar(
            title = {
                Text(
                    text = title,
                    color = Color.Black
                )
            },
            navigationIcon = {
                IconButton(onClick = {
                    when (screenType.value) {
                        // Each back step first clears the data of the level being left, then asks
                        // the view model to move up one level; the local screenType changes only
                        // when the LiveData observer above receives the new value.
                        CourseScreen.Lectures -> {
                            homeViewModel.clearLectures()
                            homeViewModel.setCourseScreen(CourseScreen.Chapters)
                        }

                        CourseScreen.Chapters -> {
                            homeViewModel.clearAssignChapters()
                            homeViewModel.setCourseScreen(CourseScreen.Course)
                        }

                        // Course is the top level, so back leaves this destination through the nav
                        // controller instead of changing the level.
                        CourseScreen.Course -> {
                            navController.popBackStack()
                        }

                        // Search mode goes back to Lectures after setting the search text to
                        // empty, so the search state is reset before the plain list shows.
                        CourseScreen.Search_Lectures -> {
                            homeViewModel.searchLectures("")
                            homeViewModel.setCourseScreen(CourseScreen.Lectures)
                        }
                    }

                }) {

                    Icon(Icons.Filled.ArrowBack, contentDescription = null, tint = Color.Black)

                }
            },
            actions = {
                if (screenType.value == CourseScreen.Lectures) {
                    // The search icon appears only at the Lectures level; tapping it switches to
                    // Search_Lectures, which adds the search field above the same lecture list.
                    Icon(
                        Icons.Filled.Search,
                        "Search",
                        modifier = Modifier.clickable {
                            homeViewModel.setCourseScreen(CourseScreen.Search_Lectures)
                        },
                        tint = Color.Black
                    )
                }

            },
            backgroundColor = Color.White // Set the background color
        )

        Spacer(modifier = Modifier.height(8.dp))
        // At most one branch renders per composition, so at most one list's BackHandler is active
        // at a time.
        when (screenType.value) {
            CourseScreen.Course -> {
                // The course list is passed only when every link of the response chain is
                // non-null; otherwise nothing renders here.
                assignResponse?.response?.assignedCourse?.let {
                    RenderCourseList(
                        homeViewModel,
                        it, navController
                    )
                }
            }

            // The chapter list is read from the view model each time this branch is composed.
            CourseScreen.Chapters -> {
                RenderChapterList(
                    homeViewModel,
                    homeViewModel.getAssignedChapters()
                )
            }

            // Lectures and Search_Lectures render the same list from getLectureList(); the
            // screenType argument alone decides whether the search field shows and what back does.
            // clearVideoSearch runs each time this branch is composed, before the list is read.
            CourseScreen.Lectures -> {
                homeViewModel.clearVideoSearch()
                RenderLectureList(
                    homeViewModel,
                    homeViewModel.getLectureList(),
                    screenType.value
                )

            }

            CourseScreen.Search_Lectures -> {
                homeViewModel.clearVideoSearch()
                RenderLectureList(
                    homeViewModel,
                    homeViewModel.getLectureList(),
                    screenType.value
                )
            }
        }

        Spacer(modifier = Modifier.height(16.dp))
    }

}

/**
 * Top-level course list; back here leaves the destination, matching the back arrow at the Course
 * level.
 */
@Composable
fun RenderCourseList(
    homeViewModel: HomeViewModel,
    courseList: List<AssignedCourse>,
    navController: NavController
) {

    BackHandler(true) {
        navController.popBackStack()
    }

    // Spacing between items is zero; each card adds its own 8 dp spacer below itself instead.
    LazyColumn(verticalArrangement = Arrangement.spacedBy(0.dp)) {
        items(courseList) { course ->
            CourseCard(homeViewModel, course)
        }
    }
}

/**
 * Chapter list for the chosen course; back clears the assigned chapters and returns to the course
 * level, the same steps as the top bar arrow.
 */
@Composable
fun RenderChapterList(
    homeViewModel: HomeViewModel,
    chapterList: ArrayList<Chapter>
) {

    BackHandler(true) {
        homeViewModel.clearAssignChapters()
        homeViewModel.setCourseScreen(CourseScreen.Course)
    }

    LazyColumn(verticalArrangement = Arrangement.spacedBy(0.dp)) {
        items(chapterList) { chapter ->
            ChapterCard(homeViewModel, chapter)
        }
    }
}

/**
 * Lecture list shared by Lectures and Search_Lectures; at Lectures back clears the lectures and
 * returns to Chapters, in any other mode it empties the search text and returns to Lectures.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun RenderLectureList(
    homeViewModel: HomeViewModel,
    lectureList: ArrayList<VideoInfo>,
    screenType: CourseScreen
) {

    BackHandler(true) {
        if (screenType == CourseScreen.Lectures) {
            homeViewModel.clearLectures()
            homeViewModel.setCourseScreen(CourseScreen.Chapters)
        } else {
            homeViewModel.searchLectures("")
            homeViewModel.setCourseScreen(CourseScreen.Lectures)
        }

    }

    // True only while the search field holds focus, which is what makes the clear icon appear.
    val isSearchVisible = remember { mutableStateOf(false) }
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusRequester = remember { FocusRequester() }
    // The search field exists only in search mode; in plain Lectures mode only the spacer and the
    // list follow.
    if (screenType == CourseScreen.Search_Lectures) {
        val modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 4.dp)
        // The text lives in the view model: each change goes to searchLectures and the field reads
        // back lectureSearchText, so the field shows whatever the view model stores after handling
        // the input.
        OutlinedTextField(
            value = homeViewModel.lectureSearchText,
            onValueChange = { homeViewModel.searchLectures(it) },
            trailingIcon = {
                AnimatedVisibility(
                    visible = isSearchVisible.value,
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    // Clearing sends the empty string, the same value the back steps use to reset
                    // the search.
                    IconButton(onClick = { homeViewModel.searchLectures("") }) {
                        Icon(Icons.Filled.Clear, contentDescription = null, tint = Color.Black)
                    }
                }
            },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = {
                keyboardController?.hide()
            }),
            singleLine = true,
            maxLines = 1,
            modifier = modifier
                .onFocusChanged { isSearchVisible.value = it.isFocused }
                .focusRequester(focusRequester),
            colors = TextFieldDefaults.textFieldColors(
                textColor = Color.Black,
                backgroundColor = Color.White,
                cursorColor = Color.Black,
                focusedIndicatorColor = Color.Black,
                unfocusedIndicatorColor = Color.Black,
                placeholderColor = Color.LightGray
            ),
            placeholder = { Text("Search") },
        )

    }
    // Small gap between the search field, when shown, and the list.
    Spacer(modifier = Modifier.height(4.dp))
    LazyColumn(verticalArrangement = Arrangement.spacedBy(0.dp)) {
        // Items are addressed by index from 0 to size minus 1, and LectureListItem builds the
        // content for each index from the same list, so count and content come from one list; an
        // empty list draws nothing.
        items(lectureList.size, itemContent = LectureListItem(lectureList, homeViewModel))
    }
}


/**
 * Expandable card for one assigned course: the name and the arrow each get their own callback, and
 * the details block animates in while the state is VISIBLE.
 */
@Composable
fun CourseCard(
    homeViewModel: HomeViewModel,
    course: AssignedCourse,
    expandableState: ExpandableState = ExpandableState.HIDDEN
) {
    // remember keeps expandableState only from the first composition; passing a different value to
    // the same card later does not change it.
    var isExpanded by remember { mutableStateOf(expandableState) }

    // Both transitions last 500 ms and are remembered, so the same specs are reused across
    // recompositions; enter grows down from the top while fading in from 30% alpha.
    val enterTransition = remember {
        expandVertically(animationSpec = tween(500), expandFrom = Alignment.Top)
            .plus(
                fadeIn(animationSpec = tween(500), initialAlpha = 0.3f)
            )
    }

    // Exit mirrors enter: it shrinks toward the top while fading out fully.
    val exitTransition = remember {
        shrinkVertically(animationSpec = tween(500), shrinkTowards = Alignment.Top)
            .plus(
                fadeOut(animationSpec = tween(500), targetAlpha = 0f)
            )
    }

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 8.dp, end = 8.dp),
        shape = RoundedCornerShape(15.dp),
        backgroundColor = AppColors.cardBackground,
        contentColor = Color.White,
        elevation = 2.dp
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp, bottom = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {

                // Weights 8 and 1 split the row's remaining width, so the name gets 8/9 and the
                // arrow 1/9; for example 270 dp gives 240 dp and 30 dp. A null name shows as empty
                // text, cut to one line with an ellipsis.
                Text(
                    text = course.courseName ?: "",
                    modifier = Modifier
                        .padding(start = 12.dp, end = 8.dp)
                        .weight(8f)
                        .clickable(
                            onClick = OpenChaptersFromCourseClick(
                                homeViewModel,
                                course
                            )
                        ),
                    color = Color.White,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // The arrow turns 90 degrees while the card is VISIBLE and stays as drawn
                // otherwise; its tap goes to a callback separate from the name's click.
                ExpandArrowButton(
                    modifier = Modifier
                        .size(24.dp)
                        .padding(end = 12.dp)
                        .weight(1f),
                    rotation = if (isExpanded == ExpandableState.VISIBLE) 90f else 0f,
                    onClick = OpenChaptersFromCourseTap(homeViewModel, course)
                )
            }

            // Details are composed only while visible; the transitions animate the switch in both
            // directions.
            AnimatedVisibility(
                visible = isExpanded == ExpandableState.VISIBLE,
                enter = enterTransition,
                exit = exitTransition
            ) {
                CourseDetails(course)
            }
        }
    }
    Spacer(modifier = Modifier.height(8.dp))
}

/**
 * Six label and value rows; labels take one third and values two thirds of the width through
 * weights 1 and 2, so 300 dp splits into 100 dp and 200 dp before padding.
 */
@Composable
fun CourseDetails(course: AssignedCourse) {

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp, bottom = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "Course",
                modifier = Modifier
                    .padding(start = 12.dp)
                    .weight(1f)
            )
            Text(
                text = course.courseName ?: "",
                modifier = Modifier
                    .padding(4.dp)
                    .weight(2f),
                color = Color.White,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp, bottom = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {

            Text(
                text = "Activate Date",
                modifier = Modifier
                    .padding(start = 12.dp)
                    .weight(1f)
            )
            Text(
                text = course.activateDate ?: "",
                modifier = Modifier
                    .padding(4.dp)
                    .weight(2f),
                color = Color.White,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp, bottom = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {

            Text(
                text = "Expiry Date",
                modifier = Modifier
                    .padding(start = 12.dp)
                    .weight(1f)
            )
            Text(
                text = course.expiryDate ?: "",
                modifier = Modifier
                    .padding(4.dp)
                    .weight(2f),
                color = Color.White,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp, bottom = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {

            Text(
                text = "Validity",
                modifier = Modifier
                    .padding(start = 12.dp)
                    .weight(1f)
            )

            // Validity always gets " Days" appended; unlike the other fields there is no
            // empty-string fallback here, so the template prints the value's string form as it is.
            Text(
                text = "${course.validity} Days",
                modifier = Modifier
                    .padding(4.dp)
                    .weight(2f),
                color = Color.White,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp, bottom = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {

            Text(
                text = "Serial Key",
                modifier = Modifier
                    .padding(start = 12.dp)
                    .weight(1f)
            )
            Text(
                text = course.serialKey ?: "",
                modifier = Modifier
                    .padding(4.dp)
                    .weight(2f),
                color = Color.White,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp, bottom = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {

            Text(
                text = "Type",
                modifier = Modifier
                    .padding(start = 12.dp)
                    .weight(1f)
            )
            Text(
                text = course.type ?: "",
                modifier = Modifier
                    .padding(4.dp)
                    .weight(2f),
                color = Color.White,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp, bottom = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {

            Text(
                text = "Value",
                modifier = Modifier
                    .padding(start = 12.dp)
                    .weight(1f)
            )
            Text(
                text = course.value ?: "",
                modifier = Modifier
                    .padding(4.dp)
                    .weight(2f),
                color = Color.White,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }
    }
}

/**
 * Chapter row showing its name with a count from the view model; both the name and the arrow lead
 * to lecture callbacks, and the card has no expandable part.
 */
@Composable
fun ChapterCard(homeViewModel: HomeViewModel, chapter: Chapter) {

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 8.dp, end = 8.dp),
        shape = RoundedCornerShape(15.dp),
        backgroundColor = AppColors.cardBackground,
        contentColor = Color.White,
        elevation = 2.dp
    ) {
        // A null name becomes empty, so the count can still appear alone.
        var chapterName = chapter.chapterName ?: ""

        // The count is appended only when chapterId is non-null; for example the name "Algebra"
        // with a count of 3 becomes "Algebra  (3)", with two spaces before the bracket. Without an
        // id the bare name shows.
        chapter.chapterId?.let {
            val count = homeViewModel.countSelectedLectures(it)
            chapterName = chapterName + "  (" + count + ")"
        }

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp, bottom = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = chapterName,
                    modifier = Modifier
                        .padding(start = 12.dp, end = 8.dp)
                        .weight(8f)
                        .clickable(onClick = OpenLecturesFromChapterClick(homeViewModel, chapter)),
                    color = Color.White,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )

                ExpandArrowButton(
                    modifier = Modifier
                        .size(24.dp)
                        .padding(end = 12.dp)
                        .weight(1f),
                    0f,
                    onClick = OpenLecturesFromChapterTap(homeViewModel, chapter)
                )
            }
        }
    }
    Spacer(modifier = Modifier.height(8.dp))
}

/** A lecture's card; the PDF list passes its own taps (the note opens instead of the lecture). */
@Composable
fun LectureCard(
    homeViewModel: HomeViewModel,
    lecture: VideoInfo,
    onTitleClick: () -> Unit = LoadVideoLectureAction(homeViewModel, lecture),
    onArrowClick: () -> Unit = LoadVideoLectureOnArrowClick(homeViewModel, lecture)
) {
    // Same card frame as the course and chapter cards, so all three levels look alike.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 8.dp, end = 8.dp),
        shape = RoundedCornerShape(15.dp),
        backgroundColor = AppColors.cardBackground,
        contentColor = Color.White,
        elevation = 2.dp
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp, bottom = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Lecture titles may wrap to three lines, unlike the one-line course and chapter
                // names.
                Text(
                    text = lecture.fileName ?: "",
                    modifier = Modifier
                        .padding(start = 12.dp, end = 8.dp)
                        .weight(8f)
                        .clickable(onClick = onTitleClick),
                    color = Color.White,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3
                )

                // Rotation 0 keeps the arrow as drawn, since lecture cards never expand.
                ExpandArrowButton(
                    modifier = Modifier
                        .size(24.dp)
                        .padding(end = 12.dp)
                        .weight(1f),
                    0f,
                    onClick = onArrowClick
                )
            }
        }
    }
    // The 8 dp spacer after each card supplies the gap that the lazy lists leave at zero.
    Spacer(modifier = Modifier.height(8.dp))
}

/**
 * Shared arrow button; the rotation turns only the icon, while the touch area set by the caller's
 * modifier stays where it is.
 */
@Composable
fun ExpandArrowButton(modifier: Modifier, rotation: Float, onClick: () -> Unit) {
    IconButton(
        onClick = onClick,
        modifier = modifier
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_arrow_right),
            contentDescription = "Expandable Arrow",
            modifier = Modifier.rotate(rotation)
        )
    }
}
