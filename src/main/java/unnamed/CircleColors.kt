package unnamed

import android.graphics.Color

/** The four circle colours of me.ibrahimsn.lib.CirclesLoadingView, left to right. */
object CircleColors {
    fun firstCircleColor(): Int = Color.parseColor("#4285F4")
    fun secondCircleColor(): Int = Color.parseColor("#EA4335")
    fun thirdCircleColor(): Int = Color.parseColor("#FBBC05")
    fun fourthCircleColor(): Int = Color.parseColor("#34A853")
}
