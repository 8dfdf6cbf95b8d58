/*
 * Shows the user's assigned courses as a list of cards that expand and collapse.
 * CourseDetailsScreen reads the current AssignWrapper from HomeViewModel's assignedResponseState,
 * takes its assignedCourse list and passes it to RenderCoursesList. RenderCoursesList lazily emits
 * one CourseExpandableCard per course. Each card keeps its own expanded or hidden flag and, when
 * expanded, animates in CourseInfo, a table of labels and values for that course. homeViewModel is
 * passed down to each card, but the card code here uses only the ExpandableState enum, never the
 * instance.
 */
package com.garvoRa.features.coursesList.ui

import android.app.Activity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.animation.shrinkVertically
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
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavController
import com.garvoRa.R
import com.garvoRa.features.home.viewModel.HomeViewModel
import unnamed.AppColors
import unnamed.AssignWrapper
import unnamed.AssignedCourse
import unnamed.NavigationIcons

/**
 * Draws a card whose header is the course name plus an arrow; tapping either one flips between
 * VISIBLE and HIDDEN, and only VISIBLE shows the details below the header.
 */
@Composable
fun CourseExpandableCard(
    homeViewModel: HomeViewModel,
    course: AssignedCourse,
    state: HomeViewModel.ExpandableState = HomeViewModel.ExpandableState.HIDDEN
) {
    // The state argument is read only on the first composition, so later changes to it are
    // ignored; because this is plain remember, the flag goes back to state (HIDDEN by default)
    // whenever the card leaves composition, for example when it scrolls out of the LazyColumn.
    val expandedState = remember { mutableStateOf(state) }

    // The transition is remembered so the same object is reused across recompositions; the content
    // grows downward from the top edge over 500 ms while fading in from 0.3 alpha.
    val enter = remember {
        expandVertically(animationSpec = tween(500), expandFrom = Alignment.Top) + fadeIn(
            animationSpec = tween(500),
            initialAlpha = 0.3f
        )
    }

    // Mirrors the enter transition: over 500 ms the content shrinks toward the top and fades out,
    // so the header stays in place while the details fold up under it.
    val exit = remember {
        shrinkVertically(animationSpec = tween(500), shrinkTowards = Alignment.Top) + fadeOut(
            animationSpec = tween(500)
        )
    }

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 8.dp, end = 8.dp),
        shape = RoundedCornerShape(15.dp),
        backgroundColor = AppColors.cardBackground(),
        contentColor = Color.White, // Ensure the text color is white
        elevation = 2.dp
    ) {

        Column {
            // The name gets weight 8 and the arrow weight 1, so the name takes 8/9 of the width
            // left after padding.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp, bottom = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // One line with an ellipsis keeps the header height fixed; the expanded CourseInfo
                // shows the same name with up to two lines.
                Text(
                    text = course.courseName ?: "",
                    modifier = Modifier
                        .padding(start = 12.dp, end = 8.dp)
                        .weight(8f)
                        .clickable {
                            // This toggle repeats the arrow's onClick logic, so a change to how
                            // the flag flips must be made in both places.
                            expandedState.value =
                                if (expandedState.value == HomeViewModel.ExpandableState.VISIBLE) {
                                    HomeViewModel.ExpandableState.HIDDEN
                                } else {
                                    HomeViewModel.ExpandableState.VISIBLE
                                }
                        },
                    color = Color.White,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )

                // The rotation comes from the same flag as AnimatedVisibility, so the arrow angle
                // and the shown content always agree.
                ExpandArrowButton(
                    modifier = Modifier
                        .size(24.dp) // Adjust the size as needed
                        .padding(end = 12.dp)
                        .weight(1f),
                    rotation = if (expandedState.value == HomeViewModel.ExpandableState.VISIBLE) {
                        90f // Point down
                    } else {
                        0f // Point right
                    },
                    onClick = {
                        expandedState.value =
                            if (expandedState.value == HomeViewModel.ExpandableState.VISIBLE) {
                                HomeViewModel.ExpandableState.HIDDEN
                            } else {
                                HomeViewModel.ExpandableState.VISIBLE
                            }
                    }
                )
            }
            // The details are in composition only while the flag is VISIBLE; after a HIDDEN toggle
            // they stay until the exit animation ends.
            AnimatedVisibility(
                visible = expandedState.value == HomeViewModel.ExpandableState.VISIBLE,
                enter = enter,
                exit = exit
            ) {
                Column() {
                    CourseInfo(course = course)
                }
            }
        }
    }
    // The spacer sits outside the Card, and the list uses spacedBy(0.dp), so this 8 dp is the only
    // gap between cards.
    Spacer(modifier = Modifier.height(8.dp))
}

/**
 * The activity parameter is not read in this function.
 */
@Composable
fun CourseDetailsScreen(activity: Activity, navController: NavController, homeViewModel: HomeViewModel) {
    // The value is read at composition time; if it is null, the app bar still shows but no list is
    // drawn.
    val assignedResponse: AssignWrapper? = homeViewModel.assignedResponseState.value

    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on lifecycleOwner, so the observer is registered once per owner and removed in
    // onDispose, which keeps it from outliving this screen or staying on an old owner.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_START) {
                // nothing is done when the screen starts
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
    ) {
        // The back icon pops the nav back stack and leaves the view model untouched.
        TopAppBar(
            title = { Text("Course Details", color = Color.Black) },
            navigationIcon = {
                IconButton(
                    onClick = {
                        navController.popBackStack()
                    },
                    content = NavigationIcons.backIcon
                )
            },
            backgroundColor = Color.White
        )
        Spacer(modifier = Modifier.height(8.dp))
        // A null at any level, whether the wrapper, its response or the list, skips the list; an
        // empty list still composes an empty LazyColumn.
        val courseList: ArrayList<AssignedCourse>? = assignedResponse?.response?.assignedCourse
        if (courseList != null) {
            // The ArrayList is passed as a read-only List; RenderCoursesList only iterates over
            // it.
            RenderCoursesList(homeViewModel = homeViewModel, courseList = courseList)
        }
        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * Renders the courses in their given order as one lazily composed column of cards.
 */
@Composable
fun RenderCoursesList(homeViewModel: HomeViewModel, courseList: List<AssignedCourse>) {

    LazyColumn(
        verticalArrangement = Arrangement.spacedBy(0.dp)
    ) {
        // No key is given, so each item's remembered expansion is tied to its position; if the
        // list is reordered, an open card's state stays with the slot, not the course.
        items(courseList) { course ->
            CourseExpandableCard(homeViewModel = homeViewModel, course = course)
        }
    }
}


/**
 * Lays out seven label and value rows; each label has weight 1 and each value weight 2, so labels
 * take one third of the width. A null field shows as blank text.
 */
@Composable
fun CourseInfo(course: AssignedCourse) {
    Column {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp, bottom = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Labels set no color, so they take the Card's white contentColor, the same as the
            // values that set it explicitly.
            Text(text = "Course", modifier = Modifier.padding(start = 12.dp).weight(1f))
            Text(
                text = course.courseName ?: "",
                modifier = Modifier
                    .padding(4.dp).weight(2f),
                color = Color.White,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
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
                modifier = Modifier.padding(start = 12.dp).weight(1f)
            )
            Text(
                text = course.activateDate ?: "",
                modifier = Modifier
                    .padding(4.dp).weight(2f),
                color = Color.White,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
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
                modifier = Modifier.padding(start = 12.dp).weight(1f)
            )
            Text(
                text = course.expiryDate ?: "",
                modifier = Modifier
                    .padding(4.dp).weight(2f),
                color = Color.White,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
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
                modifier = Modifier.padding(start = 12.dp).weight(1f)
            )
            // Unlike the other rows, this one uses no null fallback; the value is formatted by
            // string templating, so a validity of 30 shows as "30 Days".
            Text(
                text = "${course.validity} Days",
                modifier = Modifier
                    .padding(4.dp).weight(2f),
                color = Color.White,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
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
                modifier = Modifier.padding(start = 12.dp).weight(1f)
            )
            // Two lines with an ellipsis limit the row height; a longer key is cut off on screen.
            Text(
                text = course.serialKey ?: "",
                modifier = Modifier
                    .padding(4.dp).weight(2f),
                color = Color.White,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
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
                modifier = Modifier.padding(start = 12.dp).weight(1f)
            )
            Text(
                text = course.type ?: "",
                modifier = Modifier
                    .padding(4.dp).weight(2f),
                color = Color.White,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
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
                modifier = Modifier.padding(start = 12.dp).weight(1f)
            )
            Text(
                text = course.value ?: "",
                modifier = Modifier
                    .padding(4.dp).weight(2f),
                color = Color.White,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
        }
    }
}
