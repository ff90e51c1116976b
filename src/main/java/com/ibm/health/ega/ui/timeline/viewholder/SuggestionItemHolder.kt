/*
 * Binds a suggested-appointment row. The root view, when it is a SuggestionItemView, receives each
 * bound item, and two image views send accept and decline taps to callbacks supplied by the
 * caller. Assigning a callback installs or clears the matching click listener, so callers set
 * these properties rather than touching the views. Each tap passes whatever item the holder holds
 * at that moment.
 */
package com.ibm.health.ega.ui.timeline.viewholder

import android.view.ViewGroup
import com.ibm.health.ega.ui.databinding.EgaSuggestionAppointmentBinding
import com.ibm.health.ega.ui.timeline.model.TimelinePresentation
import com.ibm.health.ega.ui.timeline.view.SuggestionItemView
import com.ibm.health.ega.ui.timeline.viewholder.traits.HasOnAcceptSuggestionOpenedListener
import com.ibm.health.ega.ui.timeline.viewholder.traits.HasOnDeclineSuggestionOpenedListener
import com.ibm.health.ui.util.setSafeOnClickListener

/**
 * Holder for suggested appointment items
 *
 */
class SuggestionItemHolder(
    val parent: ViewGroup,
) : BaseTimelineViewHolder<EgaSuggestionAppointmentBinding>(
    parent,
    EgaSuggestionAppointmentBinding::inflate
), HasOnAcceptSuggestionOpenedListener, HasOnDeclineSuggestionOpenedListener {

    override var onClickAcceptListener: ((TimelinePresentation) -> Unit)? = null
        set(value) {
            field = value
            // A null callback removes the listener entirely, so no stale lambda stays attached to
            // the view.
            if (value == null) {
                binding.imageViewAccept.setOnClickListener(null)
            } else {
                // The lambda reads item when tapped, not when assigned, so one listener keeps
                // working across rebinds. A tap before any item is bound does nothing.
                binding.imageViewAccept.setSafeOnClickListener { item?.let(value) }
            }
        }

    override var onClickDeclineListener: ((TimelinePresentation) -> Unit)? = null
        set(value) {
            field = value
            if (value == null) {
                binding.imageViewDecline.setOnClickListener(null)
            } else {
                binding.imageViewDecline.setSafeOnClickListener { item?.let(value) }
            }
        }

    /**
     * Update view passing [TimelinePresentation] item into the [SuggestionItemView]
     */
    override fun updateView(
        item: TimelinePresentation,
        isFirstInCurrentDay: Boolean,
        payloads: List<Any>
    ) {
        (binding.root as? SuggestionItemView)?.setItem(item)
    }
}
