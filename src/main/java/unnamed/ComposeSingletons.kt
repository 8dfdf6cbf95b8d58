/*
 * Holds reusable Compose lambdas: a progress spinner, back, delete and dot icons, the launcher
 * image and a card that frames it. Screens pass these in as ready-made slots. Each is created once
 * in this object, so every caller gets the same lambda. The card draws its content by invoking
 * appIcon. The delete and dot icons take their tint from IconTints each time they are composed.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Circle
import androidx.compose.material.icons.filled.DeleteForever
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.garvoRa.R

object ComposeSingletons {
    val progressIndicator: @Composable () -> Unit = { CircularProgressIndicator() }

    val backIcon = @Composable {
        Icon(
            painter = painterResource(id = R.drawable.ic_arrow_back),
            contentDescription = "Back Button",
            tint = Color.Black
        )
    }

    val deleteIcon = @Composable {
        Icon(Icons.Filled.DeleteForever, "DeleteForever Icon", tint = IconTints.deleteTint())
    }

    /**
     * The 1dp padding sits outside the 36dp size, so the image takes up a 38dp square in total.
     */
    val appIcon = @Composable {
        Image(
            painter = painterResource(id = R.mipmap.ic_launcher),
            contentDescription = "Application Icon",
            modifier = Modifier
                .padding(1.dp)
                .width(36.dp)
                .height(36.dp)
        )
    }

    /**
     * The content has no inner padding, so the card is as big as appIcon: 38dp square. Compose
     * caps the 60dp corner radius at half that size, so the card is drawn as a circle. The 8dp
     * margins on each side sit outside the card.
     */
    val card = @Composable {
        Card(modifier = Modifier.padding(start = 8.dp, top = 8.dp, end = 8.dp, bottom = 8.dp),
            shape = RoundedCornerShape(60.dp),
            backgroundColor = Color.White,
            elevation = 16.dp) {
            appIcon.invoke()
        }
    }

    val dotIcon = @Composable { Icon(Icons.Filled.Circle, "Dot", tint = IconTints.dotTint()) }
}
