/*
 * A refresh layout that reports page changes when its first RecyclerView child is dragged or
 * scrolled past either end. A scroll listener attached during layout records whether the list is
 * at its top or bottom. Touch interception and the end of each gesture read those flags to decide
 * which callback to fire. A settled scroll that ends on the last item also fires the backward
 * callback.
 */
package com.ibm.health.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.ibm.health.ui.util.getChildren

class SwipeRefreshLayoutWithPagination @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : SwipeRefreshLayout(context, attrs) {

    var paginationCallback: PaginationCallback? = null
    private var initialY: Float = 0f
    /**
     * Both edge flags change only in onScrolled, so they stay false until the list has reported a
     * scroll.
     */
    private var onTopReached = false
    private var onBottomReached = false
    private var onScrollListener: RecyclerView.OnScrollListener? = null

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                initialY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                // An upward drag (negative delta) is never intercepted and stays with the list. A
                // downward drag is taken only when the list is at its top, and a zero delta is not
                // taken. MOVE events here never reach super.
                if (event.y - initialY < 0) return false
                return event.y - initialY > 0 && onTopReached
            }
        }

        return super.onInterceptTouchEvent(event)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action){
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Bottom is checked first, so a list that is at both ends at once reports
                // onPageBackward.
                if (onBottomReached)
                    paginationCallback?.onPageBackward()
                else if (onTopReached)
                    paginationCallback?.onPageForward()
            }
        }
        return super.onTouchEvent(event)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        val rv = getChildren(this).asSequence().filterIsInstance<RecyclerView>().firstOrNull()

        // The listener is created and attached once, to the first RecyclerView child found. Later
        // layouts skip this block.
        if (onScrollListener == null && rv != null) {
            onScrollListener = object: RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    onTopReached = !recyclerView.canScrollVertically(-1)
                    onBottomReached = !recyclerView.canScrollVertically(1)
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    val lm = recyclerView.layoutManager as? LinearLayoutManager
                    // With an empty adapter, both the last visible position and itemCount - 1 are
                    // -1, so the match passes. Whether onPageBackward fires then depends only on
                    // onBottomReached.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // last item has been reached and the scroll was settled
                        if (lm != null && lm.findLastCompletelyVisibleItemPosition() == lm.itemCount - 1) {
                            // the list can not scroll down anymore
                            if (onBottomReached)
                                paginationCallback?.onPageBackward()
                        }
                    }
                    super.onScrollStateChanged(recyclerView, newState)
                }
            }

            onScrollListener?.also {
                rv.addOnScrollListener(it)
            }
        }
    }

    interface PaginationCallback {
        fun onPageForward()

        fun onPageBackward()
    }
}
