/*
 * Backs the hidden-practitioner list with one swipeable row per practitioner. Each row shows the
 * name or a placeholder, plus either a dentist label or the qualification text. Data arrives
 * through setItems for a full refresh, displayItem to rebind one row with a CloseSwipeMenu
 * payload, and removeItem to drop a row matched by identifier. Each holder gets its swipe listener
 * once at creation, while its unhide tap listener is reset on every bind. All rows share one view
 * type, the swipeable label-container layout id, which is also the layout that gets inflated.
 */
package com.ibm.health.ega.ui.practitioner.detail.hidden

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.ibm.ega.android.communication.models.items.Identifier
import com.ibm.ega.android.communication.models.items.Practitioner
import com.ibm.health.common.utils.takeIfNotBlank
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.timeline.TimelinePayloadType
import com.ibm.health.ui.HuiLabelContainer
import com.ibm.health.ui.swipelayout.SwipeLayout
import com.ibm.health.ui.util.inflate

class HiddenPractitionerDetailAdapter(
    private var items: List<Practitioner>,
    private val onUnhideClickListener: (Practitioner) -> Unit,
    private val onItemMenuOpenedListener: (Practitioner) -> Unit
) : RecyclerView.Adapter<HiddenPractitionerDetailAdapter.PractitionerHolder>() {
    /**
     * The swipe listener is installed once per holder, so it reads items[layoutPosition] at the
     * moment the menu opens rather than capturing a practitioner. A holder that is later rebound
     * to another row therefore reports the practitioner it currently shows.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PractitionerHolder =
        PractitionerHolder(parent.inflate(viewType))
            .apply { initSwipeView { onItemMenuOpenedListener(items[layoutPosition]) } }

    override fun getItemCount() = items.size

    /**
     * Returning a layout resource id lets onCreateViewHolder inflate it directly from viewType.
     */
    override fun getItemViewType(position: Int) =
        com.ibm.health.ui.R.layout.ega_common_detailview_swipeable_label_container

    override fun onBindViewHolder(holder: PractitionerHolder, position: Int) {
        // A plain bind passes no payloads, so bind leaves the swipe layout's open state as it is.
        onBindViewHolder(holder, position, emptyList<TimelinePayloadType.CloseSwipeMenu>())
    }

    override fun onBindViewHolder(holder: PractitionerHolder, position: Int, payloadType: List<Any>) {
        // getOrNull skips binding when the position lies past the end of the current list.
        items.getOrNull(position)?.let { holder.bind(it, onUnhideClickListener, payloadType) }
    }

    fun setItems(items: List<Practitioner>) {
        this.items = items
        notifyDataSetChanged()
    }

    /**
     * Matches by identifier rather than by equality, so a practitioner whose other fields differ
     * still finds its row. Removing the second of three, for example, notifies index 1 and leaves
     * a two-item list.
     */
    fun removeItem(practitioner: Practitioner) {
        val practitioners = items.toMutableList()
        val practitionerToRemove = items.firstOrNull { it.identifier == practitioner.identifier }
        practitioners.remove(practitionerToRemove)
        notifyItemRemoved(items.indexOf(practitionerToRemove))
        this.items = practitioners
    }

    fun displayItem(item: Practitioner, closeSwipeMenu: TimelinePayloadType.CloseSwipeMenu) {
        // Unlike removeItem, this looks the item up by equality, so it must equal an entry already
        // in the list, or nothing happens.
        val index = items.indexOf(item)
        if (index < 0) return
        (items as MutableList<Practitioner>)[index] = item
        // The payload is passed on to bind, which then closes that row's swipe menu.
        notifyItemChanged(index, closeSwipeMenu)
    }

    class PractitionerHolder(val view: View) : RecyclerView.ViewHolder(view) {
        private val labelContainer = view.findViewById<HuiLabelContainer>(com.ibm.health.ui.R.id.ega_practitioner_item)
        private val unhideImage = view.findViewById<ImageView>(com.ibm.health.ui.R.id.ega_practitioner_unhide)

        fun bind(
            practitioner: Practitioner,
            clickListener: (Practitioner) -> Unit,
            payloads: List<Any>
        ) {
            // A null or blank name falls back to the placeholder string. let runs even on null, so
            // setTitle is called on every bind.
            practitioner.name?.text?.takeIfNotBlank().let {
                labelContainer.setTitle(
                    it ?: view.context.getString(R.string.ega_doctors_name_placeholder)
                )
            }
            // Only the first identifier is checked. A dentist gets the dental tab title; anyone
            // else gets the qualification code text, which may be null.
            labelContainer.setValue(
                if (isDentist(practitioner.identifiers.firstOrNull()))
                    view.context.getString(R.string.ega_tab_tooth_title)
                else
                    practitioner.qualification?.code?.text
            )
            // Reassigned on every bind so a recycled holder reports the practitioner it now shows.
            unhideImage.setOnClickListener { clickListener(practitioner) }
            // The check compares against the CloseSwipeMenu object itself, so only that payload
            // closes the menu.
            if (payloads.contains(TimelinePayloadType.CloseSwipeMenu)) {
                (view as SwipeLayout).close(true, false)
            }
        }

        // Identifiers from a KZV naming system mark a dentist.
        private fun isDentist(identifier: Identifier?): Boolean =
            identifier?.system?.startsWith("http://fhir.de/NamingSystem/kzv") ?: false

        /**
         * Only onOpen is forwarded; all other swipe events are ignored. The cast requires the
         * inflated row's root view to be a SwipeLayout.
         */
        fun initSwipeView(onItemMenuOpenedListener: (View) -> Unit) = (itemView as SwipeLayout).run {
            addSwipeListener(object : SwipeLayout.SwipeListener {
                override fun onOpen(layout: SwipeLayout) = onItemMenuOpenedListener(layout)
                override fun onClose(layout: SwipeLayout) = Unit
                override fun onStartOpen(layout: SwipeLayout) = Unit
                override fun onHandRelease(layout: SwipeLayout, xvel: Float, yvel: Float) = Unit
                override fun onStartClose(layout: SwipeLayout) = Unit
                override fun onUpdate(layout: SwipeLayout, leftOffset: Int, topOffset: Int) = Unit
            })
        }
    }
}
