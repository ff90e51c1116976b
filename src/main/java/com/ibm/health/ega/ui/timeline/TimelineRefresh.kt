/*
 * Wraps a bound TimelineFragment as a no-argument callback that calls refresh on every invoke.
 */
package com.ibm.health.ega.ui.timeline

import kotlin.jvm.internal.FunctionReferenceImpl

private class TimelineRefresh(receiver: Any) : FunctionReferenceImpl(0, receiver, TimelineFragment::class.java, "refresh", "refresh()V", 0), () -> Any? {
    override fun invoke() {
        (this.receiver as TimelineFragment).refresh()
    }
}
