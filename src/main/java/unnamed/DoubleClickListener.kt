package unnamed

import android.view.View

/** What DoubleClick reports: one tap, or two taps within its delay. */
interface DoubleClickListener {
    fun onSingleClick(view: View)
    fun onDoubleClick(view: View)
}
