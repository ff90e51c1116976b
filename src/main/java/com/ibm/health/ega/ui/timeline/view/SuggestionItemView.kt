/*
 * Fills a suggestion row from a TimelinePresentation by binding the child views already inside
 * this FrameLayout. The lazy binding needs those children present on first setItem, when title,
 * author subtitle, arrow icon and optional text are set.
 */
package com.ibm.health.ega.ui.timeline.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.ibm.health.ega.ui.databinding.EgaSuggestionAppointmentBinding
import com.ibm.health.ega.ui.timeline.model.TimelinePresentation
import com.ibm.health.ui.util.setOrHideIfEmpty

class SuggestionItemView @JvmOverloads constructor(

    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Lazy, so binding happens on the first setItem, using this view.
     */
    private val binding by lazy {
        EgaSuggestionAppointmentBinding.bind(this)
    }

    fun setItem(item: TimelinePresentation) {

        with(binding) {
            egaSuggestionItemTitle.text = item.getTitle(context)
            egaSuggestionItemSubtitle2.text = item.authorSubtitle(context)
            // A null arrow maps to resource 0, which leaves the icon without an image.
            egaSuggestionItemIcon.setImageResource(item.iconArrow ?: 0)
            egaSuggestionItemSubtitle1.setOrHideIfEmpty(item.getText(context))
        }
    }
}
