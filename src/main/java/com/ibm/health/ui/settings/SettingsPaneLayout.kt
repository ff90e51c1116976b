package com.ibm.health.ui.settings

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import com.ibm.health.ui.databinding.EgaCommonSettingsPaneFragmentBinding

/**
 * Layout for use in the [SettingsPaneFragment]. Allows interpolation of the pane's rendering via
 * setters, e.g. via a [Transition](androidx.transition.ChangeBounds)
 *
 * @param context the context to create the layout in
 * @param attrs the attributes passed on to the [FrameLayout]
 * @param defStyleAttr the default style attribute passed on to the [FrameLayout]
 */
internal class SettingsPaneLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * prevContentAlpha starts at 0, so a first call with 0.5 or more already counts as crossing
     * the threshold.
     */
    private val binding: EgaCommonSettingsPaneFragmentBinding by lazy { EgaCommonSettingsPaneFragmentBinding.bind(this) }

    /** Needed to keep track of alpha change for [binding.egaSettingsPaneList]'s layout */
    private var prevContentAlpha = 0f

    /**
     * Sets the alpha of [binding.egaSettingsPaneBg]
     */
    fun setBgAlpha(value: Float) {
        binding.egaSettingsPaneBg.alpha = value
    }

    /**
     * Sets the alpha of [binding.egaSettingsPane]
     */
    fun setPaneAlpha(value: Float) {
        binding.egaSettingsPane.alpha = value
    }

    /**
     * Sets the alpha of [binding.egaSettingsPaneList]. Performs an async layout and post-layout
     * animation of [binding.egaSettingsPaneList] if the layout triggering point is passed.
     */
    fun setContentAlpha(value: Float) {
        with(binding.egaSettingsPaneList) {
            alpha = value
            // alpha crossed threshold -> layout & animation needed
            if (prevContentAlpha < LIST_LAYOUT_TRIGGER_FADE_LEVEL && value >= LIST_LAYOUT_TRIGGER_FADE_LEVEL) {
                // The list is rebound and its layout animation runs only on an upward crossing of
                // 0.5: 0.4 to 0.6 triggers, 0.6 to 0.7 or 0.6 to 0.4 does not. Fading below and
                // back above triggers it again.
                adapter?.notifyDataSetChanged()
                scheduleLayoutAnimation()
            }
            // Stored after the check so the next call compares against this value.
            prevContentAlpha = value
        }
    }

    /**
     * Sets the scale of [binding.egaSettingsPane]. Set's pane's scale pivot to width
     */
    fun setPaneScale(value: Float) {
        with(binding.egaSettingsPane) {
            // Scaling pivots on the right edge; width is read on each call and is 0 before the
            // first layout.
            pivotX = width.toFloat()
            scaleX = value
            scaleY = value
        }
    }

    internal companion object {
        /**
         * alpha level for [binding.egaSettingsPaneList], which triggers it's layout & animation
         */
        const val LIST_LAYOUT_TRIGGER_FADE_LEVEL = 0.5f
    }
}
