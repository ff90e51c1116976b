/*
 * Wraps a bound TimelineFragment as a no-argument callback that calls onDocumentActionCardClicked
 * each time it is invoked.
 */
package com.ibm.health.ega.ui.timeline

import kotlin.jvm.internal.FunctionReferenceImpl

private class TimelineDocumentActionCardClick(receiver: Any) : FunctionReferenceImpl(0, receiver, TimelineFragment::class.java, "onDocumentActionCardClicked", "onDocumentActionCardClicked()V", 0), () -> Any? {
    override fun invoke() {
        (this.receiver as TimelineFragment).onDocumentActionCardClicked()
    }
}
