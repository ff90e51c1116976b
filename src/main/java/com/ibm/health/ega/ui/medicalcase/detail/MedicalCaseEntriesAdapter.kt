/*
 * Feeds a RecyclerView with medical-case entries, an error row or an empty-state row.
 * getItemViewType returns a layout resource ID for each item, and onCreateViewHolder inflates that
 * layout and picks the holder for it. Entry rows get three swipe callbacks, each of which looks up
 * its item by the row's current layout position. displayMedicalEntries replaces the whole list,
 * while displayMedicalCaseEntry rebinds a single row with a swipe-menu payload.
 */
package com.ibm.health.ega.ui.medicalcase.detail

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.timeline.TimelinePayloadType
import com.ibm.health.ui.util.inflate

internal class MedicalCaseEntriesAdapter(
    private val onItemClickListener: (MedicalCaseEntriesPresentation.MedicalCaseEntry) -> Unit,
    private val onItemMenuOpenedListener: (MedicalCaseEntriesPresentation.MedicalCaseEntry) -> Unit,
    private val onRemoveClickListener: (MedicalCaseEntriesPresentation.MedicalCaseEntry) -> Unit,
    private val refreshAction: () -> Unit = { }
) : RecyclerView.Adapter<MedicalCaseEntriesViewHolder>() {

    // The click lambdas read this list when a click happens, so they always see the list that is
    // current at that moment.
    private var items: List<MedicalCaseEntriesPresentation> = emptyList()

    fun displayMedicalEntries(entries: List<MedicalCaseEntriesPresentation>) {

        items = entries
        // The whole list is swapped, so every visible row is rebound.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MedicalCaseEntriesViewHolder {
        // viewType is the layout resource ID returned by getItemViewType, so it is inflated
        // directly.
        val view = parent.inflate(viewType)

        return when (viewType) {
            R.layout.ega_medical_case_entries_item -> {
                ViewHolder(view).apply {
                    initSwipeView(
                        {
                            // layoutPosition is read on each click, so the item is the one shown
                            // now. The cast holds because only MedicalCaseEntry maps to this
                            // layout.
                            onItemClickListener((items[layoutPosition] as MedicalCaseEntriesPresentation.MedicalCaseEntry))
                        },
                        {
                            onItemMenuOpenedListener((items[layoutPosition] as MedicalCaseEntriesPresentation.MedicalCaseEntry))
                        },
                        {
                            onRemoveClickListener(
                                (items[layoutPosition] as MedicalCaseEntriesPresentation.MedicalCaseEntry)
                            )
                        }
                    )
                }
            }
            com.ibm.health.ui.R.layout.ega_timeline_error -> {
                ErrorViewHolder(view, refreshAction)
            }
            // The empty-state row binds nothing.
            R.layout.ega_timeline_empty -> object : MedicalCaseEntriesViewHolder(view) {}
            else -> throw IllegalArgumentException("Unknown viewType $viewType")
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: MedicalCaseEntriesViewHolder, position: Int) {
        // Calls the payload overload with no payloads, so all binding goes through one path.
        onBindViewHolder(holder, position, emptyList())
    }

    override fun onBindViewHolder(holder: MedicalCaseEntriesViewHolder, position: Int, payloads: List<Any>) {
        // A position past the end of the list is skipped instead of failing.
        items.getOrNull(position)?.let {
            holder.bind(it, payloads)
        }
    }

    fun displayMedicalCaseEntry(item: MedicalCaseEntriesPresentation,closeSwipeMenu: TimelinePayloadType.CloseSwipeMenu) {
        // indexOf uses data-class equality, so the item must match an existing one field for
        // field. An item with no match is ignored.
        val index = items.indexOf(item)

        if (index < 0) {
            return
        }

        (items as MutableList<MedicalCaseEntriesPresentation>)[index] = item
        // The payload reaches the holder's bind through the payload overload of onBindViewHolder.
        notifyItemChanged(index,closeSwipeMenu)
    }

    override fun getItemViewType(position: Int): Int = when (val item = items.getOrNull(position)) {
        is MedicalCaseEntriesPresentation.MedicalCaseEntry -> R.layout.ega_medical_case_entries_item
        is MedicalCaseEntriesPresentation.ErrorPresentation -> com.ibm.health.ui.R.layout.ega_timeline_error
        is MedicalCaseEntriesPresentation.EmptyView -> R.layout.ega_timeline_empty
        // This case is reached only when the position lies outside the list.
        null -> throw IndexOutOfBoundsException("No item for position $position found.")
    }
}
