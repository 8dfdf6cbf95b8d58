package unnamed

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Material typography of the app.
 *
 * Defines body1 (16sp, normal), button (14sp, W500) and caption (12sp, normal),
 * all in the default font family; the other styles keep their defaults.
 */
object AppTheme {

    /**
     * Typography with the body1, button and caption styles set. Built once, when the object is
     * initialized, so every caller shares one Typography object.
     */
    @JvmStatic
    val typography = Typography(
        body1 = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal, fontFamily = FontFamily.Default),
        button = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.W500, fontFamily = FontFamily.Default),
        caption = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal, fontFamily = FontFamily.Default),
    )
}
