/*
 * Shows a Lottie loading animation where the next page of timeline data is loading. The animation
 * is tinted once when the holder is created, and each bind starts it playing.
 */
package com.ibm.health.ega.ui.timeline.viewholder

import android.view.ViewGroup
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.model.KeyPath
import com.ibm.health.ega.ui.databinding.EgaTimelinePaginationLoadingBinding
import com.ibm.health.ega.ui.timeline.model.TimelinePresentation
import com.ibm.health.ui.util.setViewColor
import com.ibm.ibmhealth_ui_common.R

/**
 * Item that shows pagination status while loading data
 */
class TimelinePaginationStatusItemHolder(
    parent: ViewGroup
) : BaseTimelineViewHolder<EgaTimelinePaginationLoadingBinding>(
    parent,
    EgaTimelinePaginationLoadingBinding::inflate
) {

    /**
     * The KeyPath "**" matches every layer, so the brand accent colour covers the whole animation.
     * Tinting happens once per holder, not on each bind.
     */
    private val paginationAnimation: LottieAnimationView = binding.egaTimelineLoadingAnimation.apply {
        setViewColor(
            context,
            KeyPath("**"),
            R.color.ega_hui_brandAccent70
        )
    }

    override fun updateView(
        item: TimelinePresentation,
        isFirstInCurrentDay: Boolean,
        payloads: List<Any>
    ) {
        // The item and the other arguments are unused. Binding only starts the animation.
        paginationAnimation.playAnimation()
    }
}
