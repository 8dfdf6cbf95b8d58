package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.garvoRa.bottomsheet.R

/** The views of one BottomSheetAdapter item (layouts bottom_sheet_list_item / bottom_sheet_grid_item). */
class ViewHolder(val itemView: View) {
    val icon: ImageView = itemView.findViewById(R.id.icon)
    val title: TextView = itemView.findViewById(R.id.title)
}
