package com.ibm.health.ega.ui.timeline.viewholder.traits

import com.ibm.health.ega.ui.timeline.model.TimelinePresentation

/**
 * Trait interface for items that support opening a item after being
 * clicked in the timeline, i.e. for opening details
 */
interface HasOnItemClickListener {
    /**
     * Invoked with the tapped item. The type is non-null, so implementers must assign one.
     */
    var onItemClickListener: ((TimelinePresentation) -> Unit)?
}
