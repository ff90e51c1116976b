/*
 * Shows one timeline entry in a swipeable layout. setItem copies the presentation's title, day,
 * date colour and background, icon, author line, divider backgrounds and optional text lines into
 * the card binding. It then builds one spoken description for the card container. The binding is
 * looked up lazily on first use, so it binds to the children this view already holds.
 * closeSwipeMenu lets callers collapse the swipe menu from outside.
 */
package com.ibm.health.ega.ui.timeline.view

import android.content.Context
import android.util.AttributeSet
import androidx.core.view.isVisible
import com.ibm.health.common.utils.filterNotBlank
import com.ibm.health.ega.ui.databinding.EgaTimelineItemBinding
import com.ibm.health.ega.ui.timeline.model.TimelinePresentation
import com.ibm.health.ui.swipelayout.SwipeLayout
import com.ibm.health.ui.util.formatted
import com.ibm.health.ui.util.getString
import com.ibm.health.ui.util.setOrHideIfEmpty
import com.ibm.health.ui.util.setRoleDescriptionAndActionHint
import com.ibm.ibmhealth_ui_common.R

class TimelineItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SwipeLayout(context, attrs, defStyleAttr) {

    private val binding by lazy { EgaTimelineItemBinding.bind(this) }

    fun setItem(item: TimelinePresentation, isFirstItemInCurrentDay: Boolean) {
        with(binding.egaTimelineItemCard) {
            egaItemTitle.text = item.getTitle(context)
            egaDayItem.text = item.dayOfMonth()
            egaDayItem.setTextColor(item.getDateColor(context))

            // A null background is cleared explicitly, so a view reused for another item does not
            // keep the earlier date background.
            item.dateBackground?.let { egaDayItem.setBackgroundResource(it) }
                ?: run { egaDayItem.background = null }
            // A missing icon passes resource id 0, which leaves the icon empty instead of keeping
            // the previous one.
            egaItemTypeIcon.setImageResource(item.iconType ?: 0)
            egaItemSubtitle2.text = item.authorSubtitle(context)
            egaDividerVerticalTop.setBackgroundResource(item.getTopVerticalDivider(isFirstItemInCurrentDay))
            egaDividerVerticalBottom.setBackgroundResource(item.bottomVerticalDivider)
            egaItemSubtitle1.setOrHideIfEmpty(item.getText(context))
            egaDocumentTypeOrAppointmentHour.setOrHideIfEmpty(item.titleInfo)
            // A missing item or date gives an empty string, which formatContentDescription then
            // drops.
            val formattedDate = item.timelineItem?.date?.formatted().orEmpty()
            timelineItemCardContainer.setRoleDescriptionAndActionHint(
                roleDescription = context.getString(R.string.hui_button_element_a11y),
                contentDescription = formatContentDescription(formattedDate, item)
            )
        }

        // The edit icon is visible only when its layout height is not zero, so the layout decides
        // whether editing is offered.
        binding.imageViewEdit.isVisible = binding.imageViewEdit.layoutParams.height != 0
    }

    /**
     * Joins the non-blank parts with ", " in a fixed order. For example, with titleInfo null and a
     * blank author it yields just "date, title".
     */
    private fun formatContentDescription(formattedDate: String, item: TimelinePresentation) = arrayOf(
        formattedDate,
        item.getTitle(context),
        item.titleInfo.orEmpty(),
        item.authorSubtitle(context)
    )
        .filterNotNull()
        .filterNotBlank()
        .joinToString(", ")

    fun closeSwipeMenu() {
        close()
    }
}
