package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garvoRa.videoPlayer.R

/** One row of a track menu (item_track_selection): the label, a tick on the chosen one. */
class TrackViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val title: TextView = itemView.findViewById(R.id.title)
    private val icon: ImageView = itemView.findViewById(R.id.icon)

    fun bind(track: TrackEntity, position: Int) {
        title.text = track.text
        icon.visibility = if (track.isChecked) View.VISIBLE else View.INVISIBLE
        itemView.setOnClickListener { track.onClick(position) }
    }
}
