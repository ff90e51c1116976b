/*
 * Fills a sick-leave timeline row from a TimelinePresentation by binding the child views already
 * inside this FrameLayout. setItem must run after those children exist, since the lazy binding
 * looks them up in this view on first access. The presentation supplies title, day number, date
 * colour, divider resources and optional text.
 */
package com.ibm.health.ega.ui.timeline.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.ibm.health.ega.ui.databinding.EgaTimelineSickLeaveBinding
import com.ibm.health.ega.ui.timeline.model.TimelinePresentation
import com.ibm.health.ui.util.setOrHideIfEmpty

class SickLeaveItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Lazy, so binding happens on the first setItem. It binds against this view.
     */
    private val binding by lazy {
        EgaTimelineSickLeaveBinding.bind(this)
    }

    /**
     * isFirstItemInCurrentDay only affects the top divider resource; the bottom divider comes from
     * the item alone.
     */
    fun setItem(item: TimelinePresentation, isFirstItemInCurrentDay: Boolean) {
        with(binding) {
            egaItemTitle.text = item.getTitle(context)

            egaDayItem.text = item.dayOfMonth()
            egaDayItem.setTextColor(item.getDateColor(context))

            egaDividerVerticalTop.setBackgroundResource(item.getTopVerticalDivider(isFirstItemInCurrentDay))
            egaDividerVerticalBottom.setBackgroundResource(item.bottomVerticalDivider)
            // The subtitle view is hidden when the item's text is empty.
            egaItemSubtitle1.setOrHideIfEmpty(item.getText(context))
        }
    }
}
