/*
 * Binds sick-leave timeline entries by passing the item and the first-of-day flag to the root view
 * when it is a SickLeaveItemView; otherwise binding does nothing.
 */
package com.ibm.health.ega.ui.timeline.viewholder

import android.view.ViewGroup
import com.ibm.health.ega.ui.databinding.EgaTimelineSickLeaveBinding
import com.ibm.health.ega.ui.timeline.model.TimelinePresentation
import com.ibm.health.ega.ui.timeline.view.SickLeaveItemView

class SickleaveItemHolder(parent: ViewGroup) :
    BaseTimelineViewHolder<EgaTimelineSickLeaveBinding>(parent, EgaTimelineSickLeaveBinding::inflate) {
    override fun updateView(item: TimelinePresentation, isFirstInCurrentDay: Boolean, payloads: List<Any>) {
        (binding.root as? SickLeaveItemView)?.setItem(item, isFirstInCurrentDay)
    }
}
