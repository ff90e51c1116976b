/*
 * Casts any value to TimelineViewModel, returning null for null or for any other type.
 */
package com.ibm.health.ega.ui.timeline

// kotlin.jvm.functions.Function1<Object, TimelineViewModel> implementation
internal object TimelineFragmentViewModelCast : (Any?) -> TimelineViewModel? {
    override fun invoke(p1: Any?): TimelineViewModel? = p1 as? TimelineViewModel
}
