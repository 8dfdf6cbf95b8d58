/*
 * Provides reusable composable lambdas that draw contact and social icons, white rounded cards
 * that hold them, the app-name text and two toolbar icons. Each card lambda calls its matching
 * icon lambda with invoke(), so changing an icon's size or tint also changes how its card looks.
 * The lambdas take no parameters and keep no state, so callers run them inside their own
 * composable, for example SocialIconComposables.phoneCard(). Some tints come from
 * AppColors.iconTint(), which is called each time that lambda composes.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Facebook
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material.icons.filled.PlayCircle
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garvoRa.R

/**
 * As an object, each lambda is created once and shared. Because the lambdas take no Modifier or
 * click handler, callers add those by wrapping the call.
 */
object SocialIconComposables {

    val facebookIcon = @Composable {
        // Padding is applied before width and height, so it lies outside the 36dp square: the icon
        // takes 1 + 36 + 1 = 38dp each way.
        Icon(
            modifier =  Modifier
                .padding(1.dp)
                .width(36.dp)
                .height(36.dp),
            imageVector = Icons.Filled.Facebook,
            contentDescription = "Facebook Icon",
            tint = AppColors.iconTint()
            )
    }

    val facebookCard = @Composable {
        // The Card's padding is outside the card, so it leaves an 8dp gap at the start and top and
        // 56dp at the end. The 60dp corner is larger than half of the 38dp content, so the corners
        // are clamped and the card draws as a circle with a 16dp shadow.
        Card(
            modifier = Modifier
                .padding(start = 8.dp, top = 8.dp, end = 56.dp),
            shape = RoundedCornerShape(60.dp),
            backgroundColor = Color.White,
            border = null,
            elevation = 16.dp
        ) {
            facebookIcon.invoke()
        }
    }

    val instagramIcon = @Composable {
        // Image applies no colour filter here, so the drawable keeps its own colours.
        Image(
            modifier = Modifier
                .padding(1.dp)
                .width(36.dp)
                .height(36.dp),
            painter = painterResource(R.drawable.ic_instagram),
            contentDescription = "Instagram Icon"
        )
    }

    val instagramCard = @Composable {
        Card(
            modifier = Modifier
                .padding(start = 8.dp, top = 8.dp, end = 56.dp),
            shape = RoundedCornerShape(60.dp),
            backgroundColor = Color.White,
            border = null,
            elevation = 16.dp
        ) {
            instagramIcon.invoke()
        }
    }

    val telegramIcon = @Composable {
        Image(
            modifier = Modifier
                .padding(1.dp)
                .width(36.dp)
                .height(36.dp),
            painter = painterResource(R.drawable.ic_telegram),
            contentDescription = "Telegram Icon"
        )
    }

    val telegramCard = @Composable {
        Card(
            modifier = Modifier
                .padding(start = 8.dp, top = 8.dp, end = 56.dp),
            shape = RoundedCornerShape(60.dp),
            backgroundColor = Color.White,
            border = null,
            elevation = 16.dp
        ) {
            telegramIcon.invoke()
        }
    }

    val youtubeIcon = @Composable {
        // The red tint is fixed and does not follow AppColors.iconTint().
        Icon(
            modifier = Modifier
                .padding(1.dp)
                .width(36.dp)
                .height(36.dp),
            imageVector = Icons.Filled.PlayCircle,
            contentDescription = "Youtube Icon",
            tint = Color.Red
        )
    }

    val youtubeCard = @Composable {
        Card(
            modifier = Modifier
                .padding(start = 8.dp, top = 8.dp, end = 56.dp),
            shape = RoundedCornerShape(60.dp),
            backgroundColor = Color.White,
            border = null,
            elevation = 16.dp
        ) {
            youtubeIcon.invoke()
        }
    }

    val websiteIcon = @Composable {
        // ColorFilter.tint recolours the drawable in one colour, as Icon's tint does for the
        // vector icons.
        Image(
            modifier = Modifier
                .padding(1.dp)
                .width(36.dp)
                .height(36.dp),
            painter = painterResource(R.drawable.ic_internet),
            contentDescription = "Website Icon",
            colorFilter = ColorFilter.tint(AppColors.iconTint())
        )
    }

    val websiteCard = @Composable {
        Card(
            modifier = Modifier
                .padding(start = 8.dp, top = 8.dp, end = 56.dp),
            shape = RoundedCornerShape(60.dp),
            backgroundColor = Color.White,
            border = null,
            elevation = 16.dp
        ) {
            websiteIcon.invoke()
        }
    }

    val whatsAppIcon = @Composable {
        // Icon tints the whole painter, so any colours in this drawable are drawn as solid green.
        Icon(
            modifier = Modifier
                .padding(1.dp)
                .width(36.dp)
                .height(36.dp),
            painter = painterResource(R.drawable.ic_whatsap),
            contentDescription = "WhatsApp Icon",
            tint = Color.Green
        )
    }

    val whatsAppCard = @Composable {
        Card(
            modifier = Modifier
                .padding(start = 8.dp, top = 8.dp, end = 56.dp),
            shape = RoundedCornerShape(60.dp),
            backgroundColor = Color.White,
            border = null,
            elevation = 16.dp
        ) {
            whatsAppIcon.invoke()
        }
    }

    val phoneIcon = @Composable {
        Icon(
            modifier = Modifier
                .padding(1.dp)
                .width(36.dp)
                .height(36.dp),
            imageVector = Icons.Filled.Phone,
            contentDescription = "Phone Icon",
            tint = AppColors.iconTint()
        )
    }

    val phoneCard = @Composable {
        // Unlike the other cards, this one sets no elevation, so it uses Card's default shadow.
        Card(
            modifier = Modifier
                .padding(start = 8.dp, top = 8.dp, end = 56.dp),
            shape = RoundedCornerShape(60.dp),
            backgroundColor = Color.White,
            border = null
        ) {
            phoneIcon.invoke()
        }
    }

    val appNameText = @Composable {
        // TextAlign.Center only has an effect when the caller gives the Text more width than its
        // content.
        Text(
            text = stringResource(id = R.string.app_name),
            color = Color.Black,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center
        )
    }

    val homeIcon = @Composable {
        // This shows the Menu glyph in black at Icon's default 24dp size. Icons.Default refers to
        // the same set as Icons.Filled.
        Icon(imageVector = Icons.Default.Menu, contentDescription = "Home", tint = Color.Black)
    }

    val shareIcon = @Composable {
        // Without a size modifier, this also uses the default 24dp icon size, tinted red.
        Icon(imageVector = Icons.Filled.Share, contentDescription = "Share Icon", tint = Color.Red)
    }
}
