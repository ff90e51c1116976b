/*
 * Fills an empty-state container from the bound item. The title and text are passed to the
 * container's setters, and an icon is set only when the item has an icon type.
 */
package com.ibm.health.ega.ui.timeline.viewholder

import android.view.ViewGroup
import com.ibm.health.ega.ui.databinding.EgaTimelineEmptyViewBinding
import com.ibm.health.ega.ui.timeline.model.TimelinePresentation

/**
 * View holder for empty case
 */
class TimelineEmptyHolder(
    val parent: ViewGroup
) : BaseTimelineViewHolder<EgaTimelineEmptyViewBinding>(
    parent,
    EgaTimelineEmptyViewBinding::inflate
) {

    override fun updateView(
        item: TimelinePresentation,
        isFirstInCurrentDay: Boolean,
        payloads: List<Any>
    ) {

        binding.egaTimelineEmptyContainer.apply {
            setTitleOrHide(item.getTitle(context))
            // A null text becomes an empty string before it reaches the subtitle setter.
            setSubtitleOrHide(item.getText(context).orEmpty())
            // With no icon type, setIcon is not called, so the container keeps whatever icon it
            // already had.
            item.iconType?.let { setIcon(it) }
        }
    }
}
