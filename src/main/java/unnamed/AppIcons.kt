/*
 * Supplies three composables from one object, and each emits its element wherever it is called in
 * a composition. The back and download icons use Material's filled vectors with fixed black and
 * white tints, and the placeholder draws a drawable resource.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Download
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.garvoRa.R

/** Icons of the download lectures screen: back on the white bar, download on the dark cards. */
object AppIcons {
    @Composable
    fun backIcon() = Icon(Icons.Filled.ArrowBack, contentDescription = "Back", tint = Color.Black)

    @Composable
    fun downloadIcon() = Icon(Icons.Filled.Download, contentDescription = "Download", tint = Color.White)

    /**
     * Decorative, so it has no content description and accessibility services skip it. It fills
     * its parent's width at a fixed 120 dp height.
     */
    @Composable
    fun placeholderIcon() = Image(
        painter = painterResource(R.drawable.ic_download_lectures),
        contentDescription = null,
        modifier = Modifier.fillMaxWidth().height(120.dp)
    )
}
