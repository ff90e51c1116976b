/*
 * Coordinates vertical nested scrolling between this NestedScrollView and a RecyclerView child,
 * except in landscape, where default behaviour applies. When scrolling down, this view moves until
 * the tagged sticky child reaches its top, and the remaining distance goes to the recycler. When
 * scrolling up, the recycler may first recover a limited distance, then this view scrolls, then
 * the recycler. lazyReEntryPixelsLeft carries that allowance between scroll events: downward
 * recycler scrolls refill it and upward recovery drains it. The view also draws its own foreground
 * over the visible area, intercepts touches only while focusable, and passes focus search results
 * through a replaceable lambda.
 */
package com.ibm.health.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ibm.health.ui.util.OverwriteFocusSearchView
import com.ibm.health.ui.util.isLandscape

import kotlin.math.abs

class HuiRecyclerAwareNestedScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : NestedScrollView(context, attrs), OverwriteFocusSearchView {

    private var stickyViewTag: String = DEFAULT_STICKY_VIEW_TAG
    /**
     * Upper limit on how far the recycler may scroll up before this view takes over, read from XML
     * and 0 if unset.
     */
    private var lazyReEntryPixels = 0
    private var lazyReEntryPixelsLeft = 0
    private var forgroundDrawable: Drawable? = null
    /**
     * The default returns the framework's focus result unchanged.
     */
    override var overwriteFocusSearch: (Int, View?) -> View? = { _, viewOnFocus -> viewOnFocus }

    init {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(
                attrs, R.styleable.HuiRecyclerAwareNestedScrollView, 0, 0
            )
            typedArray.getString(R.styleable.HuiRecyclerAwareNestedScrollView_ega_sticky_view_tag)
                ?.let { stickyViewTag = it }
            lazyReEntryPixels = typedArray.getDimensionPixelSize(
                R.styleable.HuiRecyclerAwareNestedScrollView_ega_lazy_reentry_distance,
                0
            )
            typedArray.recycle()
        }
    }

    /**
     * While not focusable, this view never intercepts, so children receive every touch.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent) = isFocusable && super.onInterceptTouchEvent(ev)

    override fun focusSearch(direction: Int): View? = overwriteFocusSearch(
        direction, super.focusSearch(direction)
    )

    override fun focusSearch(focused: View?, direction: Int) = overwriteFocusSearch(
        direction, super.focusSearch(focused, direction)
    )

    // Vertical distance in pixels between the top of this view and the tagged sticky child, if present
    private val stickyChildDistanceToTop: Int?
        get() = findViewWithTag<View?>(stickyViewTag)?.let {
                val selfPos = IntArray(2)
                val stickyViewPos = IntArray(2)
                getLocationOnScreen(selfPos)
                it.getLocationOnScreen(stickyViewPos)
                // Positive while the sticky child is still below this view's top, zero or negative
                // once it has reached or passed it.
                stickyViewPos[1] - selfPos[1]
            }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        when {
            // Do not overwrite default scroll behaviour in landscape mode.
            context.isLandscape() -> super.onNestedPreScroll(target, dx, dy, consumed, type)
            else -> {
                (target as? RecyclerView)?.let { recyclerView ->
                    var needsOwnHandling = true
                    // Without a tagged sticky child, every direction falls through to the handling
                    // below.
                    stickyChildDistanceToTop?.let { offsetPx ->
                        when {
                            // When scrolling down and the end of the sticky view has not been reached yet,
                            // partially or fully consume the scroll request to allow for the additional movement
                            dy > 0 -> {
                                needsOwnHandling = false
                                // For example, offsetPx 30 and dy 50 scroll this view by 30 and
                                // leave 20 for the recycler. A negative offset gives 0, so the
                                // recycler gets all 50.
                                val scrollable = offsetPx.coerceIn(0, dy)
                                if (scrollable > 0) scrollBy(0, scrollable)
                                val delay = dy - scrollable
                                if (delay > 0 && recyclerView.canConsume(delay)) {
                                    recyclerView.scrollBy(0, delay)
                                    // A downward recycler scroll refills the allowance for the
                                    // next upward recovery.
                                    lazyReEntryPixelsLeft = lazyReEntryPixels
                                }
                            }
                            // When scrolling up, use the handling below
                            else -> needsOwnHandling = true
                        }
                    }

                    if (needsOwnHandling) {
                        when {
                            // Prevent scroll loss sensation after scrolling down and up. Only recover scroll if
                            // scrolling up and the view has been scrolled down with the recycler in this interaction.
                            dy < 0 && lazyReEntryPixelsLeft > 0 && recyclerView.canConsume(dy) -> {
                                recyclerView.scrollBy(0, dy)
                                // For example, 40 left and dy -15 leave 25, and a following dy -30
                                // leaves 0 rather than going negative.
                                lazyReEntryPixelsLeft = (
                                    lazyReEntryPixelsLeft - abs(dy)
                                    ).coerceAtLeast(0)
                            }
                            // Scroll this scrollview if it can be scrolled in the relevant direction
                            scrollViewCanConsume(dy) -> scrollBy(0, dy)
                            // As a second option, scroll the recyclerview in the relevant direction
                            recyclerView.canConsume(dy) -> recyclerView.scrollBy(0, dy)
                        }
                    }
                    // We're handling the event
                    consumed[1] = dy
                } ?: super.onNestedPreScroll(target, dx, dy, consumed, type)
            }
        }
    }

    override fun getForeground() = forgroundDrawable

    override fun setForeground(drawable: Drawable?) {
        // Mutating keeps state changes from reaching other users of the same drawable.
        forgroundDrawable = drawable?.mutate()
        forgroundDrawable?.state = drawableState
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        forgroundDrawable?.state = drawableState
    }

    override fun onDrawForeground(canvas: Canvas?) {
        super.onDrawForeground(canvas)
        canvas ?: return

        // Offsetting by the scroll position keeps the foreground fixed over the visible area
        // instead of moving with the content.
        forgroundDrawable?.setBounds(
            scrollX,
            scrollY,
            width + scrollX,
            height + scrollY
        )
        forgroundDrawable?.draw(canvas)
    }

    private fun scrollViewCanConsume(dy: Int): Boolean =
        (dy > 0 && canScrollVertically(1)) || (dy < 0 && scrollY > 0)

    private fun RecyclerView.canConsume(dy: Int) = (dy > 0 && canScrollVertically(
        1
    )) || (dy < 0 && !isAtTop())

    private fun RecyclerView.isAtTop(): Boolean {
        val linearLayoutManager = layoutManager as? LinearLayoutManager
        // A layout manager that is not a LinearLayoutManager makes this false, so upward scrolls
        // always count as consumable by the recycler.
        if (linearLayoutManager?.findFirstVisibleItemPosition() != 0) return false
        return linearLayoutManager.findViewByPosition(0)?.top == 0
    }

    companion object {
        private const val DEFAULT_STICKY_VIEW_TAG = "ega_sticky_view_tag"
    }
}
