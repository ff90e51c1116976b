/*
 * Binds a year-divider row by writing the item's title, resolved with the view's context, into its
 * single text view.
 */
package com.ibm.health.ega.ui.timeline.viewholder

import android.view.ViewGroup
import android.widget.TextView
import com.ibm.health.ega.ui.databinding.EgaTimelineItemYearBinding
import com.ibm.health.ega.ui.timeline.model.TimelinePresentation

class TimelineYearItemHolder(parent: ViewGroup) :
    BaseTimelineViewHolder<EgaTimelineItemYearBinding>(parent, EgaTimelineItemYearBinding::inflate) {

    /**
     * Looked up once from the binding when the holder is built, then reused on every bind.
     */
    private val yearTextView: TextView = binding.egaTvItemYear

    override fun updateView(item: TimelinePresentation, isFirstInCurrentDay: Boolean, payloads: List<Any>) {
        with(yearTextView) {
            text = item.getTitle(context)
        }
    }
}
