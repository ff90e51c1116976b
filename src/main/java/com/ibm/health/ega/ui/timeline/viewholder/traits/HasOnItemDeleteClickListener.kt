package com.ibm.health.ega.ui.timeline.viewholder.traits

import com.ibm.health.ega.ui.timeline.model.TimelinePresentation

/**
 * Trait interface for items supporting deletion
 */
interface HasOnItemDeleteClickListener {
    /**
     * A callback to be invoked when an item is tapped for deletion
     */
    var onDeleteClickListener: ((TimelinePresentation) -> Unit)?
}
