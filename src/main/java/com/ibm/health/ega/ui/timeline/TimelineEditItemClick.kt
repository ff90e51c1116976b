/*
 * Wraps a bound TimelineFragment as a one-argument callback that forwards each
 * TimelinePresentation to onEditItemClicked.
 */
package com.ibm.health.ega.ui.timeline

import com.ibm.health.ega.ui.timeline.model.TimelinePresentation
import kotlin.jvm.internal.FunctionReferenceImpl

private class TimelineEditItemClick(receiver: Any) : FunctionReferenceImpl(1, receiver, TimelineFragment::class.java, "onEditItemClicked", "onEditItemClicked(Lcom/ibm/health/ega/ui/timeline/model/TimelinePresentation;)V", 0), (TimelinePresentation) -> Any? {
    /**
     * The receiver must be a TimelineFragment, or the cast throws ClassCastException.
     */
    override fun invoke(p1: TimelinePresentation) {
        (this.receiver as TimelineFragment).onEditItemClicked(p1)
    }
}
