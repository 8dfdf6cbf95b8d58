/*
 * Draws the registration-success panel as a white, vertically centred column. It holds a tinted
 * checkmark image, a title and subtitle inside an inner padded column, and a rounded button. The
 * button's click runs SuccessButtonAction, which calls dismiss on the model. The image, title and
 * button background all take AppColors.primaryColor, and the button body comes from
 * RegisterComposables. The model may be null, in which case the button does nothing.
 */
package unnamed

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
import com.garvoRa.features.register.viewModel.RegisterViewModel

/**
 * Content shown after a successful registration.
 */
@Composable
fun SuccessContent(
        modifier: Modifier,
        model: RegisterViewModel?
) {
    // The background is added after the caller's modifier, so the white fill draws inside any
    // padding the caller has already set.
    val outerModifier: Modifier = modifier.background(Color.White)
    Column(
        modifier = outerModifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The image box is a fixed 50dp high and spans the full width. ContentScale.Fit keeps the
        // icon's aspect ratio inside that box.
        val imageModifier = Modifier
            .padding(top = 35.dp)
            .height(50.dp)
            .fillMaxWidth()

        // With a null content description, accessibility services treat the checkmark as
        // decorative.
        Image(
            painter = painterResource(R.drawable.ic_checkmark),
            contentDescription = null,
            modifier = imageModifier,
            contentScale = ContentScale.Fit,
            colorFilter = ColorFilter.tint(AppColors.primaryColor())
        )

        val spacerModifier = Modifier.padding(16.dp)
        Column(modifier = spacerModifier) {
            val textColor = AppColors.primaryColor()
            val titleModifier = Modifier
                .padding(top = 5.dp)
                .fillMaxWidth()

            // The explicit fontSize and fontWeight override the values from the h5 style. A title
            // longer than two lines is cut off with an ellipsis.
            Text(
                text = "Registration successful!",
                modifier = titleModifier,
                color = textColor,
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.h5
            )

            val subtitleModifier = Modifier
                .padding(start = 25.dp, top = 10.dp, end = 25.dp)
                .fillMaxWidth()

            Text(
                text = "Use your email id and password to login.",
                modifier = subtitleModifier,
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h6
            )
        }

        // The clip comes after the padding, so only the area inside the 16dp top and 32dp bottom
        // padding gets the rounded corners.
        val buttonModifier = Modifier
            .width(120.dp)
            .padding(top = 16.dp, bottom = 32.dp)
            .clip(RoundedCornerShape(60.dp))
        val buttonPaddingValues = PaddingValues(vertical = 15.dp)
        // Only the background colour is overridden, so the content and disabled colours keep their
        // ButtonDefaults values.
        val buttonColor = ButtonDefaults.buttonColors(
            backgroundColor = AppColors.primaryColor()
        )

        Button(
            onClick = SuccessButtonAction(model),
            modifier = buttonModifier,
            colors = buttonColor,
            contentPadding = buttonPaddingValues,
            content = RegisterComposables.instance.buttonContent()
        )
    }
}
