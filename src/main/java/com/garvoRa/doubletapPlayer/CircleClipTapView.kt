package com.garvoRa.doubletapPlayer

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import unnamed.AnimatorUpdateDispatcher

/**
 * The double-tap seek backdrop: the tapped half of the player, its inner edge bent into an arc,
 * with a circle growing from its middle while the animation runs.
 */
class CircleClipTapView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0x30000000 }
    private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0x40FFFFFF }
    private val shape = Path()
    private var forward = true
    private var fraction = 0f
    private var onEnd: Runnable? = null
    private val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        addUpdateListener(AnimatorUpdateDispatcher(this@CircleClipTapView, 5))
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                onEnd?.run()
            }
        })
    }

    /** How far the arc bulges into the other half, in pixels. */
    var arcSize = 80f
        set(value) {
            field = value
            invalidate()
        }

    var circleColor: Int
        get() = circlePaint.color
        set(value) { circlePaint.color = value }

    var animationDuration = 650L

    /** Runs the circle on the forward (right) or back (left) half, then [onEnd]. */
    fun startAnimation(forward: Boolean, onEnd: Runnable) {
        this.forward = forward
        this.onEnd = onEnd
        animator.cancel()
        animator.duration = animationDuration
        animator.start()
    }

    override fun onDraw(canvas: Canvas) {
        val w = width.toFloat()
        val h = height.toFloat()
        val half = w / 2
        val edge = if (forward) w else 0f
        val inner = if (forward) half + arcSize else half - arcSize
        val bulge = if (forward) half - arcSize else half + arcSize
        shape.reset()
        shape.moveTo(edge, 0f)
        shape.lineTo(inner, 0f)
        shape.quadTo(bulge, h / 2, inner, h)
        shape.lineTo(edge, h)
        shape.close()
        canvas.save()
        canvas.clipPath(shape)
        canvas.drawPath(shape, backgroundPaint)
        canvas.drawCircle(if (forward) w * 3 / 4 else w / 4, h / 2, fraction * maxOf(w, h) / 2, circlePaint)
        canvas.restore()
    }

    companion object {
        @JvmStatic
        fun onAnimationUpdate(view: CircleClipTapView, animation: ValueAnimator) {
            view.fraction = animation.animatedValue as Float
            view.invalidate()
        }
    }
}
