package com.garvoRa.videoPlayer.view

import android.app.Activity
import androidx.appcompat.app.AppCompatDialog
import androidx.recyclerview.widget.RecyclerView
import com.garvoRa.videoPlayer.R
import unnamed.TrackEntity
import unnamed.TrackSelectionAdapter

/** A track menu (dialog_track_selection); a choice applies that item and closes the menu. */
fun Activity.showTrackSelectionDialog(items: List<TrackEntity>?) {
    // Before the player is ready there are no tracks, and so no menu.
    if (items == null) return
    val dialog = AppCompatDialog(this)
    dialog.setContentView(R.layout.dialog_track_selection)
    dialog.findViewById<RecyclerView>(R.id.trackRecyclerview)!!.adapter = TrackSelectionAdapter(items.map { item ->
        item.copy(onClick = { position ->
            item.onClick(position)
            dialog.dismiss()
        })
    })
    dialog.show()
}
