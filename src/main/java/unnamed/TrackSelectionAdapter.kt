/*
 * Shows a fixed list of TrackEntity items in a RecyclerView, inflating one item_track_selection
 * row per holder and letting TrackViewHolder fill it.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.garvoRa.videoPlayer.R

class TrackSelectionAdapter(private val items: List<TrackEntity>) :
    RecyclerView.Adapter<TrackViewHolder>() {
    /**
     * The holder receives both the item and its adapter position.
     */
    override fun onBindViewHolder(holder: TrackViewHolder, position: Int) =
        holder.bind(items[position], position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrackViewHolder =
        TrackViewHolder(
            LayoutInflater.from(
                parent.context
            ).inflate(R.layout.item_track_selection, parent, false)
        )

    override fun getItemCount(): Int = items.size
}
