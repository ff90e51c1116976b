/*
 * Shows practitioner presentations as swipeable RecyclerView rows and passes the row's item back
 * on a row click, an opened swipe menu or a hide tap. The list is replaced by
 * displayPractitioners, pruned by identifier, or patched for one row along with a CloseSwipeMenu
 * payload that bind uses to close that row's menu.
 */
package com.ibm.health.ega.ui.practitioner.list

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.ibm.health.common.android.utils.BindingViewHolder
import com.ibm.health.ega.ui.databinding.EgaPractitionerSwipeableRowBinding
import com.ibm.health.ega.ui.timeline.TimelinePayloadType
import com.ibm.health.ui.swipelayout.SwipeLayout

class PractitionersAdapter(
    private val onItemClickListener: (PractitionerPresentation) -> Unit,
    private val onItemMenuOpenedListener: (PractitionerPresentation) -> Unit,
    private val onHideClickListener: (PractitionerPresentation) -> Unit
) :
    RecyclerView.Adapter<PractitionersAdapter.PractitionerViewHolder>() {

    /**
     * Starts empty; it is reassigned whole by displayPractitioners and removePractitioner, and
     * written in place by displayPractitioner.
     */
    private var items = listOf<PractitionerPresentation>()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PractitionerViewHolder {
        return PractitionerViewHolder(parent)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: PractitionerViewHolder, position: Int) {
        // A full bind is the payload path with no payloads, so the swipe menu is left as it is.
        onBindViewHolder(holder, position, emptyList())
    }

    override fun onBindViewHolder(
        holder: PractitionerViewHolder,
        position: Int,
        payloadType: List<Any>
    ) {
        // getOrNull leaves the holder untouched for a position outside the list.
        items.getOrNull(position)?.run {
            holder.bind(this, payloadType)
            holder.binding.root.setSwipeEnabled(true)
            // The lambdas capture this item, so every callback reports the item bound here and
            // ignores the View it receives.
            holder.initSwipeView(
                { onItemClickListener(this) },
                { onItemMenuOpenedListener(this) },
                { onHideClickListener(this) }
            )
        }
    }

    fun displayPractitioners(items: List<PractitionerPresentation>, diffResult: DiffUtil.DiffResult?) {
        this.items = items
        // items is set first so the callbacks fired by the diff already read the new list; a null
        // diff falls back to redrawing every row.
        diffResult?.dispatchUpdatesTo(this) ?: notifyDataSetChanged()
    }

    fun displayPractitioner(item: PractitionerPresentation, closeSwipeMenu: TimelinePayloadType.CloseSwipeMenu) {
        // indexOf compares by data class equality, so a row is found only when every field matches
        // an entry; otherwise nothing changes.
        val index = items.indexOf(item)
        if (index < 0) {
            return
        }
        // Replaces the entry in the current list itself, which is expected to be mutable
        (this.items as MutableList<PractitionerPresentation>)[index] = item
        notifyItemChanged(index, closeSwipeMenu)
    }

    fun removePractitioner(identifier: String) {
        // Works on a copy and removes only the first entry with that identifier; an unknown
        // identifier leaves the list as it was but still refreshes every row.
        items = items.toMutableList().apply {
            find { it.identifier == identifier }?.let { remove(it) }
        }
        notifyDataSetChanged()
    }

    class PractitionerViewHolder(parent: ViewGroup) :
        BindingViewHolder<EgaPractitionerSwipeableRowBinding>(
            parent,
            EgaPractitionerSwipeableRowBinding::inflate
        ) {

        // The swipe listener is added once per holder and reports an opened menu to this, which
        // each bind sets to the item now bound.
        private var onMenuOpened: ((View) -> Unit)? = null

        fun bind(presentation: PractitionerPresentation, payloads: List<Any>) {
            with(binding.egaPractitionerRowContent) {
                egaComponentDetailedList.title = presentation.name
                egaComponentDetailedList.subtitle = presentation.speciality

                with(payloads) {
                    if (contains(TimelinePayloadType.CloseSwipeMenu)) {
                        binding.root.close(true, false)
                    }
                }
            }
        }

        fun initSwipeView(
            onItemClickListener: (View) -> Unit,
            onItemMenuOpenedListener: (View) -> Unit,
            onHideClickListener: (View) -> Unit
        ) = with(binding) {

            egaPractitionerHide.setOnClickListener { onHideClickListener(it) }
            root.run {
                // The root gets no click handler; item clicks come only from the surface view, and
                // none is set when it is null.
                setOnClickListener(null)
                surfaceView?.setOnClickListener(onItemClickListener)
                // onMenuOpened is null only before this holder's first call, so later binds reuse
                // one listener instead of stacking more.
                if (onMenuOpened == null) addSwipeListener(object : SwipeLayout.SwipeListener {
                    override fun onStartOpen(layout: SwipeLayout) {}

                    override fun onOpen(layout: SwipeLayout) {
                        onMenuOpened?.invoke(layout)
                    }

                    override fun onUpdate(layout: SwipeLayout, leftOffset: Int, topOffset: Int) {}

                    override fun onStartClose(layout: SwipeLayout) {}

                    override fun onClose(layout: SwipeLayout) {}

                    override fun onHandRelease(layout: SwipeLayout, xvel: Float, yvel: Float) {}
                })
                onMenuOpened = onItemMenuOpenedListener
            }
        }
    }
}
