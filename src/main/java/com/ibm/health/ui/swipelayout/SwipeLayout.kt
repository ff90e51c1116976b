/*
 * A FrameLayout that lets the user drag its last child left, between its resting place and the
 * width of its first child, using ViewDragHelper. Intercepted and raw touch events feed the
 * helper, and releasing the row decides whether it opens or closes. Both outcomes go through
 * settle, which animates when it can, with computeScroll driving the frames, or jumps otherwise.
 * Listeners are told only when the open state actually changes, tracked in isOpen.
 */
package com.ibm.health.ui.swipelayout

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.customview.widget.ViewDragHelper

/**
 * A list row whose surface (its last child) can be swiped to the left to show the actions
 * underneath (its first child).
 */
open class SwipeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /** Is told about the swiping of a [SwipeLayout]. */
    interface SwipeListener {
        fun onStartOpen(layout: SwipeLayout)
        fun onOpen(layout: SwipeLayout)
        fun onStartClose(layout: SwipeLayout)
        fun onClose(layout: SwipeLayout)
        fun onUpdate(layout: SwipeLayout, leftOffset: Int, topOffset: Int)
        fun onHandRelease(layout: SwipeLayout, xvel: Float, yvel: Float)
    }

    private val listeners = mutableListOf<SwipeListener>()
    private var isOpen = false
    private var isSwipeEnabled = true

    /**
     * FrameLayout draws its last child on top, so that child is the surface.
     */
    val surfaceView: View?
        get() = if (childCount > 0) getChildAt(childCount - 1) else null

    /**
     * Needs two children; with one there are no actions and the drag range is 0.
     */
    private val bottomView: View?
        get() = if (childCount > 1) getChildAt(0) else null

    /**
     * With actions 240 px wide, the surface moves between paddingLeft - 240 and paddingLeft.
     */
    private val dragDistance: Int
        get() = bottomView?.width ?: 0

    private val dragHelper = ViewDragHelper.create(this, object : ViewDragHelper.Callback() {
        // Only the surface can be grabbed, and only while swiping is enabled.
        override fun tryCaptureView(child: View, pointerId: Int) = isSwipeEnabled && child == surfaceView

        override fun getViewHorizontalDragRange(child: View) = dragDistance

        // With paddingLeft 0 and 240 px of actions, a left of -300 becomes -240 and a left of 20
        // becomes 0.
        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int) =
            left.coerceIn(paddingLeft - dragDistance, paddingLeft)

        override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
            // Offsets are relative to the padding: 0 when closed and -dragDistance when fully
            // open.
            listeners.forEach { it.onUpdate(this@SwipeLayout, left - paddingLeft, top - paddingTop) }
        }

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            listeners.forEach { it.onHandRelease(this@SwipeLayout, xvel, yvel) }
            // Any leftward fling opens and any rightward fling closes. With no velocity, the
            // halfway point decides: with 240 px of actions, left -130 opens (below -120) and left
            // -100 closes.
            val open = xvel < 0 || (xvel == 0f && releasedChild.left < paddingLeft - dragDistance / 2)
            if (open) open() else close()
        }
    })

    /**
     * The same listener added twice is called twice.
     */
    fun addSwipeListener(listener: SwipeListener) {
        listeners += listener
    }

    /**
     * Only blocks new drags; an open row stays open.
     */
    fun setSwipeEnabled(enabled: Boolean) {
        isSwipeEnabled = enabled
    }

    /** Slides the surface to the left until the actions underneath show. */
    fun open() = settle(open = true)

    /**
     * Slides the surface back over the actions, at once unless [smooth]; the listeners hear of it
     * only when [notify].
     */
    fun close(smooth: Boolean = true, notify: Boolean = true) = settle(open = false, smooth, notify)

    private fun settle(open: Boolean, smooth: Boolean = true, notify: Boolean = true) {
        val surface = surfaceView ?: return
        // Repeating the current state, such as closing a closed row, fires no callbacks.
        val notifies = notify && open != isOpen
        if (notifies) listeners.forEach { if (open) it.onStartOpen(this) else it.onStartClose(this) }
        val target = if (open) paddingLeft - dragDistance else paddingLeft
        // Animates only when the view is laid out and the helper has a distance to cover;
        // otherwise the surface jumps by the difference.
        if (smooth && isLaidOut && dragHelper.smoothSlideViewTo(surface, target, surface.top)) {
            postInvalidateOnAnimation()
        } else {
            surface.offsetLeftAndRight(target - surface.left)
        }
        // Called right after the slide starts, before any animation ends.
        if (notifies) listeners.forEach { if (open) it.onOpen(this) else it.onClose(this) }
        // Updated even when notify is false, so later calls compare against the new state.
        isOpen = open
    }

    override fun computeScroll() {
        // Each frame moves the slide on and asks for the next frame until it stops.
        if (dragHelper.continueSettling(true)) postInvalidateOnAnimation()
    }

    /**
     * The helper takes over from children once a horizontal drag on the surface starts.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean =
        dragHelper.shouldInterceptTouchEvent(ev) || super.onInterceptTouchEvent(ev)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        dragHelper.processTouchEvent(event)
        // Events are consumed while dragging; otherwise the default handling decides.
        return dragHelper.viewDragState == ViewDragHelper.STATE_DRAGGING || super.onTouchEvent(event)
    }
}
