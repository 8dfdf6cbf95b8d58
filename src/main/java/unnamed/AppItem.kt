package unnamed

import android.graphics.drawable.Drawable

/** One app offered by BottomSheetAdapter: its icon and title. */
class AppItem(val drawable: Drawable?, val title: CharSequence?)
