/*
 * Shows a loading notification whose icon starts spinning as soon as the view is built and whose
 * progress bar can be animated to a fraction of the parent's width. The label comes from ega_text
 * of the HuiTlNotification styleable and is an empty string when absent. Both animations use the
 * same 600 ms duration constant.
 */
package com.ibm.health.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ibm.health.ui.animations.ResizeAnimation
import com.ibm.health.ui.databinding.EgaCommonComponentLoadingNotificationBinding
import kotlin.math.roundToLong

class HuiLoadingNotification @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding =
        EgaCommonComponentLoadingNotificationBinding.inflate(LayoutInflater.from(context), this)

    private val imageView: ImageView
        get() = binding.egaComponentLoadingNotificationImageView
    private val progressView: LinearLayout
        get() = binding.egaComponentLoadingNotificationProgress
    private val textView: TextView
        get() = binding.egaComponentLoadingNotificationText


    var text: String
        get() = textView.text.toString()
        set(value) {
            textView.text = value
        }

    init {
        val attributes = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.HuiTlNotification,
            0,
            0
        )
        text = attributes.getString(R.styleable.HuiTlNotification_ega_text) ?: ""
        attributes.recycle()
        startRotation()
    }

    /**
     * progress is a fraction of the parent width: with a parent 400 px wide, 0.25 gives a target
     * of 100, rounded to the nearest whole number. The view must already have a parent, otherwise
     * the cast throws.
     */
    fun showProgress(progress: Double) {
        val view = progressView
        val parentView = parent as View
        val progressAnimation =
            ResizeAnimation(
                view,
                (parentView.width * progress).roundToLong()
            )
        // Accelerating, so the bar starts slowly and speeds up toward its target.
        progressAnimation.interpolator = AccelerateInterpolator()
        progressAnimation.duration = DEFAULT_ANIMATION_DURATION.toLong()
        progressView.animation = progressAnimation
        progressView.startAnimation(progressAnimation)
    }

    private fun startRotation() {
        // Pivots of 0.5 relative to the view itself put the axis at the icon's center; each full
        // turn takes 600 ms at constant speed and repeats without end.
        val rotateAnimation = RotateAnimation(
            DEFAULT_FROM_ROTATION_DEGREES,
            DEFAULT_TO_ROTATION_DEGREES,
            Animation.RELATIVE_TO_SELF,
            DEFAULT_ROTATION_VALUE,
            Animation.RELATIVE_TO_SELF,
            DEFAULT_ROTATION_VALUE
        )
        rotateAnimation.interpolator = LinearInterpolator()
        rotateAnimation.duration = DEFAULT_ANIMATION_DURATION.toLong()
        rotateAnimation.repeatCount = Animation.INFINITE
        imageView.startAnimation(rotateAnimation)
    }

    companion object {
        const val DEFAULT_FROM_ROTATION_DEGREES = 0F
        const val DEFAULT_TO_ROTATION_DEGREES = 360F
        const val DEFAULT_ROTATION_VALUE = 0.5F
        const val DEFAULT_ANIMATION_DURATION = 600
    }
}
