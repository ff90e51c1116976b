/*
 * Wraps a bound TimelineFragment as a one-argument callback that passes its Float unchanged to
 * openQuestionnaire.
 */
package com.ibm.health.ega.ui.timeline

import kotlin.jvm.internal.FunctionReferenceImpl

private class TimelineQuestionnaireOpen(receiver: Any) : FunctionReferenceImpl(1, receiver, TimelineFragment::class.java, "openQuestionnaire", "openQuestionnaire(F)V", 0), (Float) -> Any? {
    override fun invoke(p1: Float) {
        (this.receiver as TimelineFragment).openQuestionnaire(p1)
    }
}
