/*
 * Builds the double-tap seek indicator as a vertical layout, with a row of three arrow images
 * above a text label. Five animators run in a chain, and each one starts the next when it ends, as
 * long as running is true. AnimatorUpdateDispatcher receives each step's updates together with its
 * index. start resets the view and begins at step 0; stop clears the flag, cancels every step and
 * hides the arrows.
 */
package com.garvoRa.doubletapPlayer

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.garvoRa.R
import unnamed.AnimatorUpdateDispatcher

/**
 * The double-tap seek indicator: three arrows lit one after another in a loop, over "N seconds".
 * Each of the five steps is one animator (SecondsView$FirstAnimation ... $FifthAnimation).
 */
class SecondsView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val arrows = List(3) { ImageView(context).apply { setImageResource(R.drawable.ic_exo_play) } }
    private val textView = TextView(context).apply { setTextColor(Color.WHITE) }
    private var running = false
    private val steps = List(5) { kind ->
        ValueAnimator.ofFloat(0f, 1f).apply { addUpdateListener(AnimatorUpdateDispatcher(this@SecondsView, kind)) }
    }

    /** Time for one loop of the five steps. */
    var cycleDuration = 750L
        set(value) {
            field = value
            // Integer division splits the loop evenly: 750 ms over five steps gives 150 ms each.
            // Any remainder is dropped, so 752 ms also gives 150.
            steps.forEach { it.duration = value / steps.size }
        }

    var seconds = 0
        set(value) {
            field = value
            textView.text = "$value seconds"
        }

    /** Arrows point right when seeking forward, left when seeking back. */
    var isForward = true
        set(value) {
            field = value
            arrows.forEach { it.rotation = if (value) 0f else 180f }
        }

    var icon: Int = R.drawable.ic_exo_play
        set(value) {
            field = value
            arrows.forEach { it.setImageResource(value) }
        }

    var textSize: Float
        get() = textView.textSize
        set(value) { textView.textSize = value }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        addView(LinearLayout(context).apply { arrows.forEach { addView(it) } })
        addView(textView)
        steps.forEach { it.duration = cycleDuration / steps.size }
        steps.forEachIndexed { i, step ->
            step.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // The modulo wraps from the fifth step back to the first, so steps 0 to 4 loop
                    // until stop clears running. Cancelling also fires onAnimationEnd, which is
                    // why stop clears the flag before it cancels.
                    if (running) steps[(i + 1) % steps.size].start()
                }
            })
        }
    }

    fun setArrowAlpha(index: Int, alpha: Float) {
        arrows[index].alpha = alpha
    }

    fun start() {
        // Stopping first cancels any step still running, so a restart never leaves two chains
        // going at once.
        stop()
        running = true
        steps[0].start()
    }

    fun stop() {
        running = false
        steps.forEach { it.cancel() }
        arrows.forEach { it.alpha = 0f }
    }
}
