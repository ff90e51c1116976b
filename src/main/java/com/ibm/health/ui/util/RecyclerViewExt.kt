package com.ibm.health.ui.util

import android.content.res.Resources
import android.graphics.Canvas
import android.view.View
import android.view.ViewTreeObserver
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ibm.health.ui.HuiRecyclerAwareNestedScrollView
import com.ibm.health.ui.R
import com.ibm.health.ui.decorations.BottomOffsetDecoration
import com.ibm.health.ui.decorations.EgaDividerItemDecoration

/**
 * Adds a default divider to [RecyclerView] with appropriate orientation.
 */
fun RecyclerView.addDefaultItemDecoration(dividerItemDecoration: Int = DividerItemDecoration.VERTICAL) {
    fun getOrientation(): Int {
        // A LinearLayoutManager's orientation wins, and GridLayoutManager counts as one. The
        // parameter is used only without one. Orientation is read once, when the decoration is
        // built.
        return (layoutManager as? LinearLayoutManager)?.orientation ?: dividerItemDecoration
    }

    val dividerItemDecor = (object : DividerItemDecoration(context, getOrientation()) {
        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            // Do not draw a divider, if there is only one item in the list. This should avoid
            // having the divider between two different list. E.g. when having list and buttons
            // in one scroll view, the list has only one item, then we would have a divider between
            // the list and the buttons.
            (adapter?.itemCount ?: 0).let { numItems ->
                if (numItems < 2) return
            }
            super.onDraw(c, parent, state)
        }
    }).apply {
        // If the drawable is missing, DividerItemDecoration keeps its default divider.
        ContextCompat.getDrawable(context, R.drawable.ega_common_line_divider)?.let {
            this.setDrawable(it)
        }
    }
    addItemDecoration(dividerItemDecor)
}

fun RecyclerView.addDividerItemDecoration(vararg itemViewType: Int) {
    // Always vertical, whatever the layout manager's orientation.
    addItemDecoration(
        EgaDividerItemDecoration(
            context,
            DividerItemDecoration.VERTICAL,
            *itemViewType
        )
    )
}

/**
 * Takes a dimen resource id, not a pixel count.
 */
fun RecyclerView.addBottomOffsetDecoration(@DimenRes pixels: Int = com.ibm.ibmhealth_ui_common.R.dimen.ega_bottom_fadeout_height) {
    addItemDecoration(BottomOffsetDecoration(pixels))
}

/**
 * Function must be only be used if [RecyclerView] is nested in a [HuiRecyclerAwareNestedScrollView].
 * This function disables the internal rendering of RecyclerView so that only visible views are drawn.
 * It also updates the RecyclerView height when the parent view's layout is complete
 *
 * @param recyclerHeight: Enter the height of this RecyclerView.
 * It may take the value of the immediate parent's height for nested RecyclerViews.
 * In the absence of which, the screen height is used.
 */
fun RecyclerView.disableRenderAllItemsAtOnce(recyclerHeight: Int = Resources.getSystem().displayMetrics.heightPixels) {
    layoutParams.height = recyclerHeight
    // Reassigning layoutParams makes the view lay out again with the new height. Mutating the
    // field alone does not.
    layoutParams = layoutParams

    // Only the first HuiRecyclerAwareNestedScrollView found by parentHierarchy is used. Without
    // one, only the fixed height above applies.
    parentHierarchy(this).firstOrNull { (it is HuiRecyclerAwareNestedScrollView) }?.let { parent ->
        // In case their exists a sticky view, RecycleView must be updated after its height has been measured.
        parent.findViewWithTag<View>(context.getString(R.string.ega_sticky_view_tag))
            ?.let { stickyView ->
                // OnGlobalLayoutListener is removed when sticky header's height is set.
                // And a listener is added to sticky view to get its updated height.
                stickyView.viewTreeObserver.addOnGlobalLayoutListener(object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // Layout passes that report zero height are ignored, and the listener
                        // stays until a real height arrives.
                        if (stickyView.viewTreeObserver.isAlive && stickyView.measuredHeightAndState > 0) {
                            stickyView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            // Fill the parent below the sticky view
                            layoutParams.height = parent.height - stickyView.height
                            layoutParams = layoutParams
                        }
                    }
                })
            } ?: run {
            parent.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener is kept until the parent reports a nonzero height, then removed
                    // so the height is set only once.
                    if (parent.viewTreeObserver.isAlive && parent.measuredHeightAndState > 0) {
                        parent.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        layoutParams.height = parent.height
                        layoutParams = layoutParams
                    }
                }
            })
        }
    }
}
