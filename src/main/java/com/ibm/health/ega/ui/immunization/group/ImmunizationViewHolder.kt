/*
 * Binds one immunization entry into a swipeable list row, filling the title, date, doctor and
 * source text views. It then builds one accessibility description from the non-empty text of every
 * TextView under the swipe layout. bind either only closes the swipe menu, when the CloseSwipeMenu
 * payload is present, or does a full rebind through setItem. initSwipeView wires the click
 * handlers for the row, its surface and the edit and delete buttons, and reports when the swipe
 * menu opens; the holder keeps no item state of its own.
 */
package com.ibm.health.ega.ui.immunization.group

import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.common.util.getSource
import com.ibm.health.ega.ui.timeline.TimelinePayloadType
import com.ibm.health.ui.swipelayout.SwipeLayout
import com.ibm.health.ui.util.formatted
import com.ibm.health.ui.util.getChildren
import com.ibm.health.ui.util.getString
import com.ibm.health.ui.util.getWithAllChildren
import com.ibm.health.ui.util.setRoleDescriptionAndActionHint

class ImmunizationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * The cast requires the row's root view to be a SwipeLayout; any other root layout throws
     * ClassCastException when the holder is created.
     */
    private val swipeItem: SwipeLayout = itemView as SwipeLayout
    private val title: TextView = itemView.findViewById(R.id.ega_immunization_group_item_title)
    private val date: TextView = itemView.findViewById(R.id.ega_immunization_group_item_date)
    private val doctor: TextView = itemView.findViewById(R.id.ega_immunization_group_item_doctor)
    private val source: TextView = itemView.findViewById(R.id.ega_immunization_group_item_source)
    private val deleteBtn: AppCompatImageView = itemView.findViewById(R.id.image_view_immunization_delete)
    private val editBtn: AppCompatImageView = itemView.findViewById(R.id.image_view_immunization_edit)

    fun bind(item: ImmunizationGroupPresenter.ImmunizationPresentation, payloads: List<Any>) {
        // A payload list that contains CloseSwipeMenu skips the content rebind, so the texts stay
        // as they were; an empty payload list falls through to a full setItem.
        if (payloads.contains(TimelinePayloadType.CloseSwipeMenu)) {
            swipeItem.close(true, false)
        } else {
            setItem(item)
        }
    }

    fun initSwipeView(
        onItemClickListener: (View) -> Unit,
        onMenuOpenedListener: (View) -> Unit,
        onDeleteClickListener: (View) -> Unit,
        onEditClickListener: (View) -> Unit
    ) {
        itemView.setOnClickListener(onItemClickListener)
        editBtn.setOnClickListener(onEditClickListener)
        deleteBtn.setOnClickListener(onDeleteClickListener)
        // surfaceView is nullable; when it is null, only the root itemView gets the item click
        // handler.
        swipeItem.surfaceView?.setOnClickListener(onItemClickListener)

        swipeItem.addSwipeListener(object : SwipeLayout.SwipeListener {
            override fun onStartOpen(layout: SwipeLayout) {}

            override fun onOpen(layout: SwipeLayout) {
                // Only the fully opened state is passed on; every other swipe callback is left
                // empty.
                onMenuOpenedListener(layout)
            }

            override fun onStartClose(layout: SwipeLayout) {}

            override fun onClose(layout: SwipeLayout) {}

            override fun onUpdate(layout: SwipeLayout, leftOffset: Int, topOffset: Int) {}

            override fun onHandRelease(layout: SwipeLayout, xvel: Float, yvel: Float) {}

        })
    }

    fun setItem(immunizationPresentation: ImmunizationGroupPresenter.ImmunizationPresentation) {
        title.text = immunizationPresentation.title
        date.text = immunizationPresentation.date?.formatted()
        if (immunizationPresentation.doctor != null) {
            doctor.visibility = View.VISIBLE
            doctor.text = immunizationPresentation.doctor
        } else {
            // Clearing the text as well as hiding the view keeps the hidden doctor line out of the
            // accessibility string built below, because empty texts are skipped there.
            doctor.visibility = View.GONE
            doctor.text = null
        }
        source.setText(immunizationPresentation.author.getSource())
        // Merge all texts in one string and pass it to the role description
        val texts = swipeItem.getChildren().flatMap { it.getWithAllChildren().orEmpty() }.filterIsInstance<TextView>()
        val value = StringBuilder()
        texts.forEachIndexed { index, text ->
            if (text.text.isNotEmpty()) {
                // The separator depends on the position in the whole list, so TextViews reading
                // "A", "" and "C" give "A, C".
                value.append(text.text).append(if (index != texts.lastIndex) ", " else "")
            }
        }
        swipeItem.setRoleDescriptionAndActionHint(
            roleDescription = getString(com.ibm.ibmhealth_ui_common.R.string.hui_button_element_a11y),
            contentDescription = value.toString()
        )
    }
}
