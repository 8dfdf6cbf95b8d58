/*
 * Adapts a list of AppItem entries for a list widget and shows each item's drawable and title. The
 * grid or list row layout is chosen once, at construction. getView inflates a row only when no
 * recycled view is passed and stores its ViewHolder in the view's tag. Later calls then reuse that
 * holder.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.annotation.LayoutRes
import androidx.annotation.RestrictTo
import com.garvoRa.bottomsheet.R

@RestrictTo(RestrictTo.Scope.LIBRARY)
class BottomSheetAdapter(
    context: Context,
    private val apps: List<AppItem>,
    isGrid: Boolean
) : BaseAdapter() {

    private val inflater = LayoutInflater.from(context)

    @LayoutRes
    private val layoutRes: Int

    init {
        layoutRes = when {
            isGrid -> R.layout.bottom_sheet_grid_item
            else -> R.layout.bottom_sheet_list_item
        }
    }

    override fun hasStableIds(): Boolean = false

    override fun getCount(): Int = apps.size

    override fun getItemId(position: Int) = 0L

    override fun getItem(position: Int) = apps[position]

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        val item: AppItem = getItem(position)
        val view: View
        val viewHolder: ViewHolder


        if (convertView == null) {
            view = inflater.inflate(layoutRes, parent, false)
            viewHolder = ViewHolder(view)
            viewHolder.itemView.tag = viewHolder
        } else {
            // Every recycled view must have come from this adapter, because the cast fails on a
            // view whose tag is not a ViewHolder.
            viewHolder = convertView.tag as ViewHolder
        }

        viewHolder.icon.setImageDrawable(item.drawable)

        viewHolder.title.text = item.title

        return viewHolder.itemView
    }
}
