package unnamed

import android.content.Context
import android.util.TypedValue

object DimensionUtils {
    /** A size in dp as whole pixels on this screen. */
    @JvmStatic
    fun convertDimension(context: Context, dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()
}
