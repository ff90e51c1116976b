/*
 * Binds the anamnesis stage entry by passing the item's stage progress and last-modified value to
 * the progress stage view. Payloads and the first-in-day flag are ignored, so every bind sets both
 * values again.
 */
package com.ibm.health.ega.ui.timeline.viewholder

import android.view.ViewGroup
import com.ibm.health.ega.ui.databinding.EgaAnamnesisStageviewBinding
import com.ibm.health.ega.ui.timeline.model.TimelinePresentation

class StageViewItemHolder(val parent: ViewGroup) :
    BaseTimelineViewHolder<EgaAnamnesisStageviewBinding>(parent, EgaAnamnesisStageviewBinding::inflate) {

    override fun updateView(item: TimelinePresentation, isFirstInCurrentDay: Boolean, payloads: List<Any>) {
        with(binding) {
            egaProgressStage.updateStageView(
                progress = item.stageViewProgress,
                lastModified = item.stageViewLastModified
            )
        }
    }
}
