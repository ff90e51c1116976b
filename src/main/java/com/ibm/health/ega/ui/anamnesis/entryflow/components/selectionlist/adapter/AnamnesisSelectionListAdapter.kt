/*
 * Feeds selection-list presentations to a RecyclerView, choosing a row layout for each item and
 * building the matching view holder. Plain selectable items become checkable picker rows, and
 * nested items become counter rows that hand their item to onNestedItemClickListener when clicked.
 * The layout resource id also serves as the view type, so getItemViewType and onCreateViewHolder
 * must agree on the mapping. Selection state lives on the presentation objects themselves: the
 * holders change it, and selectedItems later collects it.
 */
package com.ibm.health.ega.ui.anamnesis.entryflow.components.selectionlist.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.anamnesis.entryflow.components.selectionlist.presentation.AnamnesisSelectionListPresentation
import com.ibm.health.ui.util.inflate

class AnamnesisSelectionListAdapter(
    private val selectionListType: AnamnesisSelectionListType,
    private val onNestedItemClickListener: ((AnamnesisSelectionListPresentation) -> Unit)? = null,
    private val onPrimaryItemClickListener: ((AnamnesisSelectionListPresentation) -> Unit)? = null
) : RecyclerView.Adapter<AnamnesisSelectionListViewHolder>() {
    private var items: List<AnamnesisSelectionListPresentation> = emptyList()

    /**
     * Walks the top-level items and one level of nested sub-items, collecting every item flagged
     * selected. For example, a selected row A plus a nested B with two selected children yields A
     * and both children, and also B if B itself is flagged.
     */
    val selectedItems: List<AnamnesisSelectionListPresentation>
        get() = mutableListOf<AnamnesisSelectionListPresentation>().apply {
            items.forEach { item ->
                if (item.isSelected) add(item)
                if (item is AnamnesisSelectionListPresentation.NestedPresentation) {
                    item.items.forEach { subItem ->
                        if (subItem.isSelected) add(subItem)
                    }
                }
            }
        }.toList()

    fun displayList(items: List<AnamnesisSelectionListPresentation>) {
        this.items = items
        // Replaces the whole list, so every visible row is rebound; there is no diffing.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AnamnesisSelectionListViewHolder {
        val view = parent.inflate(viewType)

        return when (viewType) {
            R.layout.ega_common_list_row -> AnamnesisSelectionListViewHolder.PickerViewHolder(
                view,
                selectionListType,
                notifyItemChangedByPosition = { notifyItemChanged(it) },
                onPrimaryItemClickListener = onPrimaryItemClickListener
            )
            R.layout.ega_counter_list_row -> AnamnesisSelectionListViewHolder.ListCounterViewHolder(
                view,
                onNestedItemClickListener = onNestedItemClickListener
            )
            else -> throw IllegalArgumentException("Unknown viewType: $viewType")
        }
    }

    override fun getItemCount(): Int = items.count()

    override fun onBindViewHolder(holder: AnamnesisSelectionListViewHolder, position: Int) {
        holder.bind(position, itemCount, items[position])
    }

    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is AnamnesisSelectionListPresentation.SelectablePresentation -> R.layout.ega_common_list_row
        is AnamnesisSelectionListPresentation.NestedPresentation -> R.layout.ega_counter_list_row
    }
}
