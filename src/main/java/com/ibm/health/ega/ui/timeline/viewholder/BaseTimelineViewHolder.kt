/*
 * Base for timeline rows. bind stores the item, colours the row background from it and then hands
 * off to the subclass's updateView. The click listener reads the stored item only when a click
 * happens, so it may be set before or after bind. A click before the first bind does nothing.
 */
package com.ibm.health.ega.ui.timeline.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.ibm.health.common.android.utils.BindingViewHolder
import com.ibm.health.ega.ui.timeline.filter.TimelineFilter
import com.ibm.health.ega.ui.timeline.model.TimelinePresentation
import com.ibm.health.ega.ui.timeline.viewholder.traits.HasOnItemClickListener
import com.ibm.ibmhealth_ui_common.R

/**
 * Base Timeline view holder.
 */
abstract class BaseTimelineViewHolder<T : ViewBinding>(
    parent: ViewGroup,
    inflater: (LayoutInflater, ViewGroup?, Boolean) -> T
) : BindingViewHolder<T>(parent, inflater), HasOnItemClickListener {

    /**
     * Only bind changes this value, and it stays null until the first bind.
     */
    protected var item: TimelinePresentation? = null
        private set

    override var onItemClickListener: ((TimelinePresentation) -> Unit)? = null
        set(value) {
            field = value
            // Clearing the listener removes the root handler. Subclasses may override
            // applyOnItemClickListener to attach the listener elsewhere.
            if (value == null) binding.root.setOnClickListener(null) else applyOnItemClickListener(value)
        }

    protected open fun applyOnItemClickListener(listener: (TimelinePresentation) -> Unit) {
        binding.root.setOnClickListener { item?.let(listener) }
    }

    /**
     * The medication empty placeholder is checked first, so it keeps the primary background even
     * when highlighted.
     */
    private fun getBackgroundRes(item: TimelinePresentation) = when {
        item is TimelinePresentation.EmptyPresentation && item.filter == TimelineFilter.MEDICATION -> R.color.ega_hui_backgroundPrimary
        item.highlighted -> R.color.ega_hui_brandBase10
        else -> R.color.ega_hui_backgroundPrimary
    }

    fun bind(item: TimelinePresentation, isFirstInCurrentDay: Boolean, payloads: List<Any>) {
        // The item is stored before updateView, so a click during or after the update sees the
        // current item.
        this.item = item
        binding.root.setBackgroundColor(ContextCompat.getColor(itemView.context, getBackgroundRes(item)))
        updateView(item, isFirstInCurrentDay, payloads)
    }

    abstract fun updateView(item: TimelinePresentation, isFirstInCurrentDay: Boolean, payloads: List<Any>)
}
