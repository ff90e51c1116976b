/*
 * Trait letting a timeline holder carry a nullable callback receiving a TimelinePresentation.
 */
package com.ibm.health.ega.ui.timeline.viewholder.traits

import com.ibm.health.ega.ui.timeline.model.TimelinePresentation

interface HasOnDeclineSuggestionOpenedListener {
    var onClickDeclineListener: ((TimelinePresentation) -> Unit)?
}
