/*
 * Draws four filled circles in a horizontal row, each moving up and down by its own animated
 * vertical offset. The init block reads the XML attributes first, then builds one endlessly
 * repeating, reversing ValueAnimator per circle, staggered by animDelay, and groups them in an
 * AnimatorSet. Each animator writes its current value into offsets and requests a redraw, and
 * onDraw reads offsets to place the circles. The set starts when the view is attached to a window
 * and ends when it is detached.
 */
package me.ibrahimsn.lib

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.AnticipateInterpolator
import android.view.animation.AnticipateOvershootInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator

import unnamed.CircleColors

class CirclesLoadingView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var circleRadius = 20.0f
    private var circleMargin = 20.0f
    private var animDistance = 50.0f
    private var animDuration = 500L
    private var animDelay = 150L

    private var colors: List<Int>
    /**
     * Slot i holds the current vertical offset of circle i and is written only by animator i; the
     * four slots line up with the four colors and the 0..3 loops.
     */
    private var offsets: MutableList<Float> = mutableListOf(0.0f, 0.0f, 0.0f, 0.0f)

    private var animatorSet: AnimatorSet = AnimatorSet()
    private var paint: Paint = Paint()

    /**
     * Interpolator index: 0 to 6 each pick a specific interpolator in the when below, and any
     * other value falls back to AccelerateDecelerateInterpolator.
     */
    private var animInterpolator = 0

    init {
        colors = listOf(
                CircleColors.firstCircleColor(),
                CircleColors.secondCircleColor(),
                CircleColors.thirdCircleColor(),
                CircleColors.fourthCircleColor()
        )

        paint.apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            // onDraw sets the color for each circle before drawing it, so this red is never what
            // appears on screen.
            color = Color.RED
        }

        // Attributes are read before the animators are built, so XML values for distance,
        // duration, delay and interpolator take effect; getDimension returns pixels.
        context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.CirclesLoadingView,
                0, 0
        ).apply {
            circleRadius = getDimension(R.styleable.CirclesLoadingView_circleRadius, circleRadius)
            circleMargin = getDimension(R.styleable.CirclesLoadingView_circleMargin, circleMargin)
            animDistance = getDimension(R.styleable.CirclesLoadingView_animDistance, animDistance)
            animDuration = getInt(R.styleable.CirclesLoadingView_animDuration, animDuration.toInt()).toLong()
            animDelay = getInt(R.styleable.CirclesLoadingView_animDelay, animDelay.toInt()).toLong()
            animInterpolator = getInt(R.styleable.CirclesLoadingView_animInterpolator, animInterpolator)
            recycle()
        }

        val animators = ArrayList<Animator>()
        for (i in 0..3) {
            ValueAnimator.ofFloat(0.0f, animDistance).apply {
                duration = animDuration
                // The start delay grows with the circle index, so with the default 150 ms the
                // circles start at 0, 150, 300 and 450 ms, and this phase gap carries through the
                // repeats.
                startDelay = i * animDelay
                repeatCount = ValueAnimator.INFINITE
                // REVERSE makes each offset run 0 to animDistance and back again, so the circle
                // moves down and then returns, since positive y points down.
                repeatMode = ValueAnimator.REVERSE
                interpolator = when (animInterpolator) {
                    0 -> AccelerateInterpolator()
                    1 -> DecelerateInterpolator()
                    2 -> AccelerateDecelerateInterpolator()
                    3 -> AnticipateInterpolator()
                    4 -> AnticipateOvershootInterpolator()
                    5 -> LinearInterpolator()
                    6 -> OvershootInterpolator()
                    else -> AccelerateDecelerateInterpolator()
                }
                addUpdateListener {
                    offsets[i] = it.animatedValue as Float
                    invalidate()
                }
                animators.add(this)
            }
        }
        animatorSet.playTogether(animators)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        animatorSet.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the animations while the view is off screen; onAttachedToWindow starts them again
        // when it returns.
        animatorSet.end()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Centers the row. With width 400, radius 20 and margin 20 the first center is 200 - 3 *
        // 30 = 110, and the centers are 110, 170, 230 and 290, whose midpoint is 200.
        var item = width / 2 - 3 * (circleRadius + circleMargin / 2)
        for (i in 0..3) {
            paint.color = colors[i]
            canvas.drawCircle(
                    (item),
                    ((height / 2f) + offsets[i]),
                    circleRadius,
                    paint
            )
            // Moves to the next center by one diameter plus the margin.
            item += 2 * circleRadius + circleMargin
        }
    }
}
