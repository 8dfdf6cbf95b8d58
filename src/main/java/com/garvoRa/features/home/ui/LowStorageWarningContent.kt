/*
 * Draws a low-storage warning panel: a class that is itself a composable function, so invoking it
 * inside composition draws a white column with a tinted warning icon, a title, a message and a
 * button. Only the outer column uses the caller's modifier. onChange never runs directly here; it
 * reaches the button only wrapped in a DismissCallback.
 */
package com.garvoRa.features.home.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.garvoRa.R

import unnamed.AppColors
import unnamed.ButtonContent

/**
 * Keeping modifier and onChange as fields lets an instance go anywhere a composable lambda is
 * expected.
 */
class LowStorageWarningContent(
    private val modifier: Modifier,
    private val onChange: (Boolean) -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The background follows the caller's modifier, so any padding the caller adds surrounds
        // the white area instead of being filled by it.
        Column(
            modifier = modifier.background(Color.White),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
        ) {
            // A null contentDescription marks the icon as decorative. Fit keeps its aspect ratio
            // inside the 50dp-high, full-width box, and the tint recolours it with the warning
            // colour.
            Image(
                painter = painterResource(id = R.drawable.ic_warning),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 35.dp)
                    .height(50.dp)
                    .fillMaxWidth(),
                contentScale = ContentScale.Fit,
                colorFilter = ColorFilter.tint(AppColors.warningColor()),
            )
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.Top,
            ) {
                // Explicit fontSize and fontWeight override the matching values from the h5 style,
                // and a title longer than two lines ends in an ellipsis.
                Text(
                    text = "Warning!",
                    color = AppColors.warningColor(),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier
                        .padding(top = 5.dp)
                        .fillMaxWidth(),
                    style = MaterialTheme.typography.h5,
                    maxLines = 2,
                )
                // With the inner column's 16dp padding, the message sits 41dp in from each side.
                Text(
                    text = "You are running low on storage, Minimum 1.5 GB of storage space require to run APP smoothly",
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .padding(start = 25.dp, top = 10.dp, end = 25.dp)
                        .fillMaxWidth(),
                    style = MaterialTheme.typography.h6,
                )
            }
            // remember keyed on onChange keeps the same DismissCallback across recompositions
            // until onChange changes. The 120dp width includes the vertical padding, and clip
            // comes after it, so the rounded shape covers only the area inside the 16dp and 32dp
            // gaps. A 60dp radius is clamped to half the height, which gives pill-shaped ends.
            Button(
                onClick = remember(onChange) { DismissCallback(onChange) },
                colors = ButtonDefaults.buttonColors(backgroundColor = AppColors.buttonBackground()),
                modifier = Modifier
                    .width(120.dp)
                    .padding(top = 16.dp, bottom = 32.dp)
                    .clip(RoundedCornerShape(60.dp)),
                contentPadding = PaddingValues(vertical = 15.dp),
                content = ButtonContent.content,
            )
        }
    }
}
