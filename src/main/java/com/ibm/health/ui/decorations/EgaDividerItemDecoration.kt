/*
 * Draws a divider line below only those RecyclerView items whose adapter view type is among the
 * given itemViewType values. The init block replaces the base class's divider with an empty
 * ShapeDrawable and keeps the resource drawable in divider, which onDrawOver then paints on top of
 * the matching items.
 */
package com.ibm.health.ui.decorations

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.ibm.health.ui.R

class EgaDividerItemDecoration(
    val context: Context,
    val orientation: Int,
    private vararg val itemViewType: Int
) : DividerItemDecoration(context, orientation) {
    private lateinit var divider: Drawable

    init {
        val drawable = ContextCompat.getDrawable(context, R.drawable.ega_common_line_divider)
        // The default divider is replaced by an empty one; the custom divider is drawn in onDrawOver.
        drawable?.let { setDrawable(ShapeDrawable()) ; divider = it }
    }


    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // The divider spans the RecyclerView's width minus its left and right padding.
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight

        val itemCount = parent.adapter?.itemCount ?: 0
        for (i in 0 until itemCount) {
            val child = parent.getChildAt(i)
            val itemViewPosition = parent.getChildAdapterPosition(child)
            // Items without an adapter position are skipped, and an empty itemViewType list means
            // no divider is drawn at all.
            if ((itemViewPosition != RecyclerView.NO_POSITION) && (parent.adapter?.getItemViewType(itemViewPosition)?.let { itemViewType.contains(it) } == true)) {
                val params = child.layoutParams as RecyclerView.LayoutParams
                // The divider starts just below the child's bottom margin: with bottom 200,
                // bottomMargin 8 and an intrinsic height of 2, it covers 208 to 210.
                val top = child.bottom + params.bottomMargin
                val bottom = top + divider.intrinsicHeight

                divider.setBounds(left, top, right, bottom)
                divider.draw(c)
            }
        }
    }
}
