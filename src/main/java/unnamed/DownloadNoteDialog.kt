/*
 * Renders the download-choice card, where the caller owns openDialogCustom and hides the dialog
 * once it turns false. The lectures button passes false to isPdfSelected and the PDF button passes
 * true. Each click runs the callback before it flips the state, so the callback still sees the
 * dialog open. DownloadNotePreview draws the same card with throwaway state and a callback that
 * does nothing.
 */
package unnamed

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garvoRa.R

/**
 * Shows a card with an image, two choice buttons and a restart note. Each button reports its
 * choice through isPdfSelected, then sets openDialogCustom to false.
 */
@Composable
fun DownloadNoteDialog(
    modifier: Modifier = Modifier,
    openDialogCustom: MutableState<Boolean>,
    isPdfSelected: (Boolean) -> Unit) {
    val shape = RoundedCornerShape(10.dp)
    // The Card gets a fresh Modifier, not the caller's one. The modifier parameter goes to the
    // inner Column instead, so any size or padding the caller passes applies inside the rounded,
    // elevated frame.
    Card(
        modifier = Modifier
            .padding(start = 10.dp, top = 5.dp, end = 10.dp, bottom = 10.dp),
        shape = shape,
        elevation = 8.dp
    ) {
        // The caller's modifier comes before background, so white is drawn inside any padding the
        // caller adds, not beneath it.
        Column(
            modifier = modifier.background(Color.White),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // With a null contentDescription, accessibility services skip the image. Fit keeps its
            // aspect ratio inside the fixed 70dp height.
            Image(
                painter = painterResource(R.drawable.ic_download_lectures),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 16.dp)
                    .height(70.dp)
                    .fillMaxWidth(),
                contentScale = ContentScale.Fit,
            )
            // The bottom padding of 8dp here, with the second button's top padding of 0dp, gives
            // the only gap between the two buttons. Both buttons drop horizontal content padding
            // and keep 8dp vertical.
            Button(
                onClick = {
                    isPdfSelected(false)
                    openDialogCustom.value = false
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = AppColors.buttonBackground()),
                contentPadding = PaddingValues(
                    horizontal = 0.dp,
                    vertical = 8.dp
                ),
                content = DownloadButtonContent.lecturesButtonContent
            )

            // Padding before fillMaxWidth looks the same as the first button's order: both end up
            // 16dp in from each edge.
            Button(
                onClick = {
                    isPdfSelected(true)
                    openDialogCustom.value = false
                },
                modifier = Modifier
                    .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp)
                    .fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(backgroundColor = AppColors.buttonBackground()),
                contentPadding = PaddingValues(
                    horizontal = 0.dp,
                    vertical = 8.dp
                ),
                content = DownloadButtonContent.pdfButtonContent
            )

            // The note sits in its own padded Column, so its 16dp inset does not affect the
            // buttons above.
            Column(
                modifier = Modifier
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The red bold label is a separate Text, so it takes its own line above the
                // message.
                Text(
                    text = "Note:- ",
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.Start),
                    color = Color.Red,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Start
                )

                // The message is a hard-coded literal, not a string resource, so it shows the same
                // in every locale.
                Text(
                    text = "After Download done restart App once to see downloaded lectures and PDF in App",
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.Start),
                    color = Color.Black,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Start
                )
            }
        }
    }
}


/**
 * The suppression is needed because mutableStateOf is called without remember. Each recomposition
 * makes a new state, so clicks here change nothing that lasts.
 */
@Composable
@SuppressLint("UnrememberedMutableState")
fun DownloadNotePreview(
) {
    DownloadNoteDialog(
        openDialogCustom = mutableStateOf(false),
        isPdfSelected = EmptyBooleanCallback(),
    )
}
