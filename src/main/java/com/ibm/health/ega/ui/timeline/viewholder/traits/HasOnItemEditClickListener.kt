package com.ibm.health.ega.ui.timeline.viewholder.traits

import com.ibm.health.ega.ui.timeline.model.TimelinePresentation

/**
 * Trait interface for items supporting tab to edit functionality
 */
interface HasOnItemEditClickListener {
    /**
     * A callback to be invoked when an item is tapped for editing
     */
    var onEditClickListener: ((TimelinePresentation) -> Unit)?
}
