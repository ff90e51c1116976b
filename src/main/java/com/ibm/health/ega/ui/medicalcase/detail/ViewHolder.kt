/*
 * Binds one medical case entry row held in a swipe layout. It shows the title, subtitle and date
 * in a list element detail, builds an accessibility description from that element's text children,
 * and passes row taps, remove taps and swipe menu openings to callbacks. initSwipeView wires the
 * listeners. bind fills the views for each presentation and closes the swipe menu when the
 * payloads carry CloseSwipeMenu.
 */
package com.ibm.health.ega.ui.medicalcase.detail

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.timeline.TimelinePayloadType
import com.ibm.health.ui.HuiListElementDetail
import com.ibm.health.ui.swipelayout.SwipeLayout
import com.ibm.health.ui.util.children
import com.ibm.health.ui.util.getString
import com.ibm.health.ui.util.setRoleDescriptionAndActionHint

class ViewHolder(itemView: View) : MedicalCaseEntriesViewHolder(itemView) {
    /**
     * The cast throws at construction if the inflated row root is not a SwipeLayout.
     */
    private val swipeItem = itemView as SwipeLayout
    private val elementDetail: HuiListElementDetail =
        itemView.findViewById(R.id.ega_medical_case_entries_list_element_detail)
    private val removeBtn: ImageView =
        itemView.findViewById(R.id.ega_medical_case_entries_remove)

    /**
     * The row root and the swipe surface share the item click listener, so a tap on either calls
     * it. The remove button gets its own listener.
     */
    fun initSwipeView(
        onItemClickListener: (View) -> Unit,
        onItemMenuOpenedListener: (View) -> Unit,
        onRemoveClickListener: (View) -> Unit
    ) {
        with(itemView) {
            setOnClickListener(onItemClickListener)
        }
        removeBtn.setOnClickListener(onRemoveClickListener)
        // surfaceView may be null, and then only the root listener is set.
        swipeItem.surfaceView?.setOnClickListener(onItemClickListener)

        // Notify the menu opened listener when the swipe menu has been opened
        swipeItem.addSwipeListener(object : SwipeLayout.SwipeListener {
            override fun onStartOpen(layout: SwipeLayout) {}
            override fun onUpdate(layout: SwipeLayout, leftOffset: Int, topOffset: Int) {}
            override fun onStartClose(layout: SwipeLayout) {}
            override fun onHandRelease(layout: SwipeLayout, xvel: Float, yvel: Float) {}
            override fun onClose(layout: SwipeLayout) {}

            // Only opening is forwarded; the other swipe callbacks do nothing.
            override fun onOpen(layout: SwipeLayout) {
                onItemMenuOpenedListener(layout)
            }
        })
    }

    override fun bind(
        presentation: MedicalCaseEntriesPresentation,
        payloads: List<Any>
    ) {
        // Any other presentation subtype makes this cast throw a ClassCastException.
        val medicalCaseRecord = (presentation as MedicalCaseEntriesPresentation.MedicalCaseEntry)
        elementDetail.title = medicalCaseRecord.title
        elementDetail.subtitle = medicalCaseRecord.subtitle
        elementDetail.subtitle2 = medicalCaseRecord.date
        // The date line colour is set again on every bind, so a recycled row never keeps another
        // colour.
        elementDetail.subtitle2Color = ContextCompat.getColor(
            elementDetail.context,
            com.ibm.ibmhealth_ui_common.R.color.ega_hui_onBackground70
        )
        // Every TextView child's text is appended with a trailing space. For example, title A,
        // subtitle B and date C give the role description "A B C ". Children that are not
        // TextViews are skipped.
        swipeItem.surfaceView?.apply {
            val a11yHintString = getString(com.ibm.ibmhealth_ui_common.R.string.hui_button_element_a11y)
            val lineBreak = " "
            val childrenA11yString = StringBuilder()
            elementDetail.children.forEach { child ->
                if (child is TextView) {
                    childrenA11yString.append(child.text).append(lineBreak)
                }
            }
            setRoleDescriptionAndActionHint(
                hint = a11yHintString,
                roleDescription = childrenA11yString.toString()
            )
        }

        // A partial rebind carrying this payload closes an open swipe menu as well as refreshing
        // the texts.
        if (payloads.contains(TimelinePayloadType.CloseSwipeMenu)) {
            swipeItem.close(true, false)
        }
    }
}
