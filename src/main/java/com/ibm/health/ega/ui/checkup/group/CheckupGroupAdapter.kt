/*
 * Shows a list of checkup presentations in a RecyclerView, each row a swipeable card whose layout
 * depends on the checkup's CheckupType. displayCheckups swaps in a new list and forces a full
 * rebind. getItemViewType returns a layout resource that onCreateViewHolder inflates directly.
 * Each holder gets its click, delete, edit and menu-opened listeners once, at creation, and looks
 * up its item by layoutPosition when one fires. Binding with a CloseSwipeMenu payload only closes
 * the swipe menu and leaves the row's text as it is.
 */
package com.ibm.health.ega.ui.checkup.group

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.checkup.CheckupType
import com.ibm.health.ega.ui.checkup.group.presentation.CheckupPresentation
import com.ibm.health.ega.ui.common.util.getSource
import com.ibm.health.ega.ui.timeline.TimelinePayloadType
import com.ibm.health.ui.swipelayout.SwipeLayout
import com.ibm.health.ui.util.formatted
import com.ibm.health.ui.util.inflate

class CheckupGroupAdapter(
    private val onItemClickListener: (CheckupPresentation) -> Unit,
    private val onDeleteClickListener: (CheckupPresentation) -> Unit,
    private val onEditClickListener: (CheckupPresentation) -> Unit,
    private val onMenuOpenedListener: (CheckupPresentation) -> Unit,
) :
    RecyclerView.Adapter<CheckupGroupAdapter.CheckupViewHolder>() {

    /**
     * Replaced as a whole by displayCheckups, and the listeners index into it when fired, so it
     * must match what the adapter last notified.
     */
    var items: List<CheckupPresentation> = listOf()

    class CheckupViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val title: TextView = itemView.findViewById(R.id.ega_checkup_group_item_title)
        private val date: TextView = itemView.findViewById(R.id.ega_checkup_group_item_date)
        private val doctor: TextView = itemView.findViewById(R.id.ega_checkup_group_item_doctor)
        private val source: TextView = itemView.findViewById(R.id.ega_checkup_group_item_source)
        // These lookups are nullable, so a layout without these buttons yields null and
        // initSwipeView sets no listener on them.
        private val deleteBtn = itemView.findViewById<AppCompatImageView?>(R.id.image_view_checkup_delete)
        private val editBtn = itemView.findViewById<AppCompatImageView?>(R.id.image_view_checkup_edit)
        // Every layout returned by getItemViewType must have a SwipeLayout as its root, or this
        // cast throws when the holder is created.
        private val swipeItem = itemView as SwipeLayout

        fun bind(
            item: CheckupPresentation,
            payloads: List<Any>,
        ) {
            // A CloseSwipeMenu payload only closes the menu. Any other payload list, including the
            // empty one from the two-argument onBindViewHolder, rebinds all fields.
            if (payloads.contains(TimelinePayloadType.CloseSwipeMenu)) {
                swipeItem.close(true, false)
            } else {
                setItem(item)
            }
        }

        fun initSwipeView(
            onItemClickListener: (View) -> Unit,
            onDeleteClickListener: (View) -> Unit,
            onEditClickListener: (View) -> Unit,
            onMenuOpenedListener: (View) -> Unit,
        ) {
            itemView.setOnClickListener { onItemClickListener(it) }
            deleteBtn?.setOnClickListener { onDeleteClickListener(it) }
            editBtn?.setOnClickListener { onEditClickListener(it) }
            // Only onOpen is forwarded to a callback; the other swipe events are ignored.
            swipeItem.addSwipeListener(object : SwipeLayout.SwipeListener {
                override fun onStartOpen(layout: SwipeLayout) {
                    // Do nothing
                }

                override fun onOpen(layout: SwipeLayout) {
                    onMenuOpenedListener(layout)
                }

                override fun onStartClose(layout: SwipeLayout) {
                    // Do nothing
                }

                override fun onClose(layout: SwipeLayout) {
                    // Do nothing
                }

                override fun onUpdate(
                    layout: SwipeLayout,
                    leftOffset: Int,
                    topOffset: Int,
                ) {
                    // Do nothing
                }

                override fun onHandRelease(
                    layout: SwipeLayout,
                    xvel: Float,
                    yvel: Float,
                ) {
                    // Do nothing
                }
            })
        }

        private fun setItem(immunizationPresentation: CheckupPresentation) {
            title.text = immunizationPresentation.title
            date.text = immunizationPresentation.date?.formatted()
            val doc = immunizationPresentation.doctor
            // Visibility is settled in two steps: a doctor of "" is first made visible with empty
            // text, then hidden by the next check, while null goes straight to hidden.
            if (doc != null) {
                doctor.visibility = View.VISIBLE
                doctor.text = doc
            }
            if (immunizationPresentation.doctor.isNullOrEmpty()) {
                doctor.visibility = View.GONE
            }
            source.setText(immunizationPresentation.author.getSource())
        }
    }

    /**
     * The view type is a layout resource id, and since the when is an expression, it must cover
     * every CheckupType value.
     */
    override fun getItemViewType(position: Int) =
        when (items[position].checkupType) {
            CheckupType.IMPORTED -> R.layout.ega_checkup_group_imported_item_card
            CheckupType.MANUAL -> R.layout.ega_checkup_group_item_card
        }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): CheckupViewHolder {
        val inflatedView = parent.inflate(viewType)
        return CheckupViewHolder(inflatedView).apply {
            // Set once per holder and read items[layoutPosition] only when fired, so a recycled
            // holder reports the item it currently shows.
            initSwipeView(
                { onItemClickListener(items[layoutPosition]) },
                { onDeleteClickListener(items[layoutPosition]) },
                { onEditClickListener(items[layoutPosition]) },
                { onMenuOpenedListener(items[layoutPosition]) },
            )
        }
    }

    override fun onBindViewHolder(
        holder: CheckupViewHolder,
        position: Int,
    ) {
        // Passes no payloads, so a plain bind always takes the full setItem path.
        onBindViewHolder(holder, position, emptyList())
    }

    override fun onBindViewHolder(
        holder: CheckupViewHolder,
        position: Int,
        payloadType: List<Any>,
    ) {
        holder.bind(items[position], payloadType)
    }

    fun displayCheckups(items: List<CheckupPresentation>) {
        this.items = items
        // Reports the whole list as changed, so every visible row is rebound.
        notifyDataSetChanged()
    }
}
