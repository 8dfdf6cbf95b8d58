/*
 * Shows a single play or pause icon inside a frame, driven by a custom playback state. Both
 * constructors build the same layout: one fixed-size icon that stays hidden outside the layout
 * editor until setState is first called. Click listeners go to the icon, so only taps on the icon
 * reach them.
 */
package com.garvoRa.videoPlayer.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import com.garvoRa.videoPlayer.R
import com.garvoRa.videoPlayer.util.CustomPlaybackState
import unnamed.DimensionUtils

class PlayPauseControlButton : FrameLayout {

    /**
     * Created in the property initializer, which runs before either constructor body, so
     * initLayout can add it.
     */
    private val iconView = AppCompatImageView(context)

    constructor(context: Context) : super(context) {
        initLayout()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initLayout()
    }

    @Suppress("UsePropertyAccessSyntax")
    override fun setOnClickListener(onClickListener: OnClickListener?) {
        iconView.setOnClickListener(onClickListener)
    }

    private fun addIconView() {
        val size = DimensionUtils.convertDimension(
            context, resources.getDimension(R.dimen.player_play_icon_size)
        )
        val iconParams = LayoutParams(size, size)
        // The layout editor shows the play icon so the preview has something to draw; at runtime
        // the icon is GONE and takes no space.
        if (iconView.isInEditMode) iconView.setImageResource(R.drawable.ic_exo_play)
        else iconView.visibility = View.GONE
        addView(iconView, iconParams)
    }

    private fun initLayout() {
        layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        addIconView()
    }

    fun setState(playbackState: CustomPlaybackState) {
        when (playbackState) {
            CustomPlaybackState.PLAYING -> {
                iconView.setImageResource(R.drawable.ic_exo_pause)
                iconView.visibility = View.VISIBLE
            }
            CustomPlaybackState.PAUSED -> {
                iconView.setImageResource(R.drawable.ic_exo_play)
                iconView.visibility = View.VISIBLE
            }
            // Loading, error and end all hide the icon with INVISIBLE, which keeps its space so
            // the frame keeps its size.
            CustomPlaybackState.LOADING -> {
                iconView.visibility = View.INVISIBLE
            }
            CustomPlaybackState.ERROR, CustomPlaybackState.ENDED -> {
                iconView.visibility = View.INVISIBLE
            }
        }
    }
}
