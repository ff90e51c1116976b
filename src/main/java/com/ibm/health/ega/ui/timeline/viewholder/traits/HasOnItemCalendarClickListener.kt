package com.ibm.health.ega.ui.timeline.viewholder.traits

import com.ibm.health.ega.ui.timeline.model.TimelinePresentation

/**
 * Interface definition for a callback to be invoked when the calendar action
 * of an item in the timeline is clicked
 */
interface HasOnItemCalendarClickListener {
    // The click listener to set
    var onCalendarClickListener: ((TimelinePresentation) -> Unit)?
}
