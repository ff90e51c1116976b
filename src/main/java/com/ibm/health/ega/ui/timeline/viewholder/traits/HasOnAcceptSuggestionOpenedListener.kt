package com.ibm.health.ega.ui.timeline.viewholder.traits

import com.ibm.health.ega.ui.timeline.model.TimelinePresentation

/**
 * Trait interface for suggestion items in the timeline that can be accepted
 */
interface HasOnAcceptSuggestionOpenedListener {
    /**
     * Receives the accepted item, so one listener can serve every row.
     */
    var onClickAcceptListener: ((TimelinePresentation) -> Unit)?
}
