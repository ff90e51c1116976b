/*
 * Wraps a bound TimelineViewModel as a one-argument callback that forwards each
 * TimelinePresentation to onDeclineSuggestion.
 */
package com.ibm.health.ega.ui.timeline

import com.ibm.health.ega.ui.timeline.model.TimelinePresentation
import kotlin.jvm.internal.FunctionReferenceImpl

private class TimelineDeclineSuggestion(receiver: Any) : FunctionReferenceImpl(1, receiver, TimelineViewModel::class.java, "onDeclineSuggestion", "onDeclineSuggestion(Lcom/ibm/health/ega/ui/timeline/model/TimelinePresentation;)V", 0), (TimelinePresentation) -> Any? {
    /**
     * The receiver must be a TimelineViewModel, or the cast throws ClassCastException.
     */
    override fun invoke(p1: TimelinePresentation) {
        (this.receiver as TimelineViewModel).onDeclineSuggestion(p1)
    }
}
