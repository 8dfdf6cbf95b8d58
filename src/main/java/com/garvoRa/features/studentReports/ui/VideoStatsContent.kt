/*
 * Lays out three label and value rows for one CourseProgress: total videos, videos watched and
 * videos remaining. invoke is a composable that takes an AnimatedVisibilityScope but never uses it
 * in the body. Each value is shown as the string it holds, or "-" when it is null.
 */
package com.garvoRa.features.studentReports.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import unnamed.CourseProgress

/**
 * Stores the single course progress item being rendered.
 */
internal class VideoStatsContent(
    private val courseProgress: CourseProgress
) {
/**
 * Renders the total-video, watched, and balance counters.
 */
@Composable
operator fun invoke(scope: AnimatedVisibilityScope) {
        // Stacks the three rows top-down, aligned to the start edge.
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            // Each row fills the width, and the weights 1f and 2f split it one third to the label
            // and two thirds to the value. For example, a 300dp row gives 100dp to the label and
            // 200dp to the value, each including its own padding.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp, bottom = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The label is inset 12dp from the start edge, the same as in the other two rows.
                Text(
                    text = "Total Videos:",
                    modifier = Modifier
                        .padding(start = 12.dp)
                        .weight(1f)
                )
                // A null totalVideo shows "-". Long values are cut to two lines with an ellipsis
                // and drawn in white, while the label keeps the default color.
                Text(
                    text = courseProgress.totalVideo ?: "-",
                    modifier = Modifier
                        .padding(4.dp)
                        .weight(2f),
                    color = Color.White,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
            }
            // Uses the same layout as the first row, for the watched count.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp, bottom = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "Total Watched:",
                    modifier = Modifier
                        .padding(start = 12.dp)
                        .weight(1f)
                )
                // A null totalWatched falls back to "-".
                Text(
                    text = courseProgress.totalWatched ?: "-",
                    modifier = Modifier
                        .padding(4.dp)
                        .weight(2f),
                    color = Color.White,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
            }
            // The third row shows totalRemaining under the label "Balance Videos".
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp, bottom = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "Balance Videos:",
                    modifier = Modifier
                        .padding(start = 12.dp)
                        .weight(1f)
                )
                // The remaining count is taken as given from totalRemaining; nothing here derives
                // it from the total minus the watched count.
                Text(
                    text = courseProgress.totalRemaining ?: "-",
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
}
