/*
 * Wraps a ViewPager2 in a FrameLayout. The pager is built from the same attributes and fills the
 * frame. Its adapter is set through setAdapter and read back through adapter.
 */
package com.ibm.health.ui.viewpager2

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * Custom wrapper for [ViewPager2].
 */
open class ViewPagerWrapper(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    val viewPager2: ViewPager2 = ViewPager2(context, attrs).apply {
        // With user input off, swiping cannot change pages; only code acting on viewPager2 moves
        // between them.
        isUserInputEnabled = false
    }

    val adapter: RecyclerView.Adapter<*>? get() = viewPager2.adapter

    init {
        super.addView(
            viewPager2,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT),
        )
    }

    /**
     * Remove the ability to add children.
     */
    override fun addView(child: View?) {
        // no-op
    }

    fun setAdapter(adapter: RecyclerView.Adapter<*>?) {
        viewPager2.adapter = adapter
    }
}
