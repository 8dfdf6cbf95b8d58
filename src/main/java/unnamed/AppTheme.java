package unnamed;

import androidx.compose.material.Typography;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import org.jetbrains.annotations.NotNull;

/**
 * Material typography of the app.
 *
 * Defines body1 (16sp, normal), button (14sp, W500) and caption (12sp, normal),
 * all in the default font family; the other styles keep their defaults.
 */
public final class AppTheme {

    /** Typography with the body1, button and caption styles set. */
    @NotNull
    private static final Typography TYPOGRAPHY;
    static {
        // Built once, when the class is initialized. getTypography always hands out this same
        // instance, so every caller shares one Typography object.
        TYPOGRAPHY =
                new Typography(
                        /* .defaultFontFamily = */ null,
                        /* .h1 = */ null,
                        /* .h2 = */ null,
                        /* .h3 = */ null,
                        /* .h4 = */ null,
                        /* .h5 = */ null,
                        /* .h6 = */ null,
                        /* .subtitle1 = */ null,
                        /* .subtitle2 = */ null,
                        /* .body1 = */ (new TextStyle(
                        /* .color = */ (long) 0L,
                        /* .fontSize = */ TextUnitKt.getSp(16),
                        /* .fontWeight = */ FontWeight.Companion.getNormal(),
                        /* .fontStyle = */ null,
                        /* .fontSynthesis = */ null,
                        /* .fontFamily = */ FontFamily.Companion.getDefault(),
                        /* .fontFeatureSettings = */ null,
                        /* .letterSpacing = */ (long) 0L,
                        /* .baselineShift = */ null,
                        /* .textGeometricTransform = */ null,
                        /* .localeList = */ null,
                        /* .background = */ (long) 0L,
                        /* .textDecoration = */ null,
                        /* .shadow = */ null,
                        /* .textAlign = */ null,
                        /* .textDirection = */ null,
                        /* .lineHeight = */ (long) 0L,
                        /* .textIndent = */ null,
                        262105,
                        null
                )),
                        /* .body2 = */ null,
                        /* .button = */ (new TextStyle(
                        /* .color = */ (long) 0L,
                        /* .fontSize = */ TextUnitKt.getSp(14),
                        /* .fontWeight = */ FontWeight.Companion.getW500(),
                        /* .fontStyle = */ null,
                        /* .fontSynthesis = */ null,
                        /* .fontFamily = */ FontFamily.Companion.getDefault(),
                        /* .fontFeatureSettings = */ null,
                        /* .letterSpacing = */ (long) 0L,
                        /* .baselineShift = */ null,
                        /* .textGeometricTransform = */ null,
                        /* .localeList = */ null,
                        /* .background = */ (long) 0L,
                        /* .textDecoration = */ null,
                        /* .shadow = */ null,
                        /* .textAlign = */ null,
                        /* .textDirection = */ null,
                        /* .lineHeight = */ (long) 0L,
                        /* .textIndent = */ null,
                        262105,
                        null
                )),
                        /* .caption = */ (new TextStyle(
                        /* .color = */ (long) 0L,
                        /* .fontSize = */ TextUnitKt.getSp(12),
                        /* .fontWeight = */ FontWeight.Companion.getNormal(),
                        /* .fontStyle = */ null,
                        /* .fontSynthesis = */ null,
                        /* .fontFamily = */ FontFamily.Companion.getDefault(),
                        /* .fontFeatureSettings = */ null,
                        /* .letterSpacing = */ (long) 0L,
                        /* .baselineShift = */ null,
                        /* .textGeometricTransform = */ null,
                        /* .localeList = */ null,
                        /* .background = */ (long) 0L,
                        /* .textDecoration = */ null,
                        /* .shadow = */ null,
                        /* .textAlign = */ null,
                        /* .textDirection = */ null,
                        /* .lineHeight = */ (long) 0L,
                        /* .textIndent = */ null,
                        262105,
                        null
                )),
                        /* .overline = */ null,
                        9727,
                        null
                );
    }

    /**
     * Creates nothing per call. It returns the instance built in the static initializer.
     */
    @NotNull
    public static final Typography getTypography() { return TYPOGRAPHY; }
}
