/*
 * Renders the "you are here" marker on the timeline by writing the bound item's title into one
 * text view, which is looked up once when the holder is built.
 */
package com.ibm.health.ega.ui.timeline.viewholder

import android.view.ViewGroup
import android.widget.TextView
import com.ibm.health.ega.ui.databinding.EgaTimelineItemPositionInTimeBinding
import com.ibm.health.ega.ui.timeline.model.TimelinePresentation

/**
 * Item that shows drawn as "you are here" spacing
 * on the timeline
 */
class TimelinePositionInTimeItemHolder(
    parent: ViewGroup
) : BaseTimelineViewHolder<EgaTimelineItemPositionInTimeBinding>(
    parent,
    EgaTimelineItemPositionInTimeBinding::inflate
) {

    private val timeTextView: TextView = binding.egaTvItemPositionInTime

    override fun updateView(
        item: TimelinePresentation,
        isFirstInCurrentDay: Boolean,
        payloads: List<Any>
    ) {
        // The title is resolved with the text view's own context. isFirstInCurrentDay and payloads
        // have no effect here.
        timeTextView.text = item.getTitle(timeTextView.context)
    }

}
