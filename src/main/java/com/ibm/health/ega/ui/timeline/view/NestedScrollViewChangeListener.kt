/*
 * Turns each scroll change of a NestedScrollView into a bit mask of reached edges and publishes it
 * to subscribers of observable.
 */
package com.ibm.health.ega.ui.timeline.view

import androidx.core.widget.NestedScrollView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class NestedScrollViewChangeListener : NestedScrollView.OnScrollChangeListener {
    private val subject = PublishSubject.create<Int>()

    /**
     * Direction -1 checks up or left and 1 down or right; a view that can scroll neither way emits
     * 1|2|4|8 = 15.
     */
    override fun onScrollChange(nestedScrollView: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        var scrollState = 0

        if (!nestedScrollView.canScrollVertically(-1)) {
            scrollState = scrollState or TOP_REACHED
        }
        if (!nestedScrollView.canScrollVertically(1)) {
            scrollState = scrollState or BOTTOM_REACHED
        }
        if (!nestedScrollView.canScrollHorizontally(-1)) {
            scrollState = scrollState or LEFT_REACHED
        }
        if (!nestedScrollView.canScrollHorizontally(1)) {
            scrollState = scrollState or RIGHT_REACHED
        }

        subject.onNext(scrollState)
    }

    /**
     * Hidden so callers can subscribe but not push values; only states emitted after subscribing
     * arrive.
     */
    val observable: Observable<Int> get() = subject.hide()

    companion object {
        const val TOP_REACHED = 0x1
        const val BOTTOM_REACHED = 0x2

        const val LEFT_REACHED = 0x4
        const val RIGHT_REACHED = 0x8
    }
}
