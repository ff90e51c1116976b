package com.ibm.health.ui.decorations

import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

/** Adds the dimension [offset] below the last item, so it can scroll clear of what covers the list's bottom. */
class BottomOffsetDecoration(@DimenRes private val offset: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) == state.itemCount - 1) {
            outRect.bottom = view.resources.getDimensionPixelSize(offset)
        }
    }
}
