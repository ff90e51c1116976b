/*
 * Shows the timeline error row and makes its error text a retry target. Assigning refreshAction
 * attaches a click listener to that text that invokes the action, and assigning null removes the
 * listener. The bound item is ignored, so the row shows only what the inflated layout contains.
 */
package com.ibm.health.ega.ui.timeline.viewholder

import android.view.ViewGroup
import com.ibm.health.ega.ui.timeline.model.TimelinePresentation
import com.ibm.health.ega.ui.timeline.viewholder.traits.HasRefreshAction
import com.ibm.health.ui.databinding.EgaTimelineErrorBinding

/**
 * Holder for error case
 */
class TimelineErrorHolder(
    parent: ViewGroup,
) : BaseTimelineViewHolder<EgaTimelineErrorBinding>(
    parent,
    EgaTimelineErrorBinding::inflate
), HasRefreshAction {

    override var refreshAction: (() -> Unit)? = null
        set(value) {
            field = value
            if (value == null) {
                binding.egaTimelineErrorText.setOnClickListener(null)
            } else {
                // The captured value is already known to be non-null here, so the click handler
                // can invoke it directly.
                binding.egaTimelineErrorText.setOnClickListener { value.invoke() }
            }
        }

    override fun updateView(item: TimelinePresentation, isFirstInCurrentDay: Boolean, payloads: List<Any>) = Unit
}
