/*
 * Feeds a RecyclerView with overview rows of two kinds, delete rows and add rows. Each item's
 * layout resource doubles as its view type, and onCreateViewHolder maps it to the matching holder
 * and its callback. displayList and deleteItem replace the backing list and trigger a full redraw.
 */
package com.ibm.health.ega.ui.anamnesis.entryflow.components.overviewlist

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.ibm.health.ega.ui.R
import com.ibm.health.ui.util.inflate

class AnamnesisOverviewListAdapter(
    private val onDeleteItemListener: (ClickEvent) -> Unit,
    private val onItemAddListener: () -> Unit
) : RecyclerView.Adapter<AnamnesisOverviewListViewHolder>() {
    private var items: List<AnamnesisOverviewListPresentation> = emptyList()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AnamnesisOverviewListViewHolder {
        // The view type is the layout resource ID itself, so it can be inflated directly.
        val view = parent.inflate(viewType)

        // Any layout other than the two known rows throws. viewType only ever produces these two.
        return when (viewType) {
            R.layout.ega_delete_item_list_row ->
                AnamnesisOverviewListViewHolder.DeleteItemViewHolder(view, onDeleteItemListener)
            R.layout.ega_add_item_list_row ->
                AnamnesisOverviewListViewHolder.AddItemViewHolder(view, onItemAddListener)
            else -> throw IllegalArgumentException("Unknown viewType: $viewType")
        }
    }

    override fun onBindViewHolder(
        holder: AnamnesisOverviewListViewHolder,
        position: Int
    ) {
        holder.bind(items[position], position)
    }

    override fun getItemCount() = items.size

    /**
     * For example, a DeleteItemPresentation yields R.layout.ega_delete_item_list_row.
     */
    override fun getItemViewType(position: Int) = viewType(items[position])

    @LayoutRes
    private fun viewType(presentation: AnamnesisOverviewListPresentation) =
        when (presentation) {
            is AnamnesisOverviewListPresentation.DeleteItemPresentation -> R.layout.ega_delete_item_list_row
            is AnamnesisOverviewListPresentation.AddItemPresentation -> R.layout.ega_add_item_list_row
        }

    /**
     * Keeps the given list reference. notifyDataSetChanged rebinds every row, with no item
     * diffing.
     */
    fun displayList(items: List<AnamnesisOverviewListPresentation>) {
        this.items = items
        notifyDataSetChanged()
    }

    /**
     * Works on a copy, so the list passed to displayList is never mutated. remove drops only the
     * first element equal to item. If no element matches, the list stays the same but is still
     * redrawn.
     */
    fun deleteItem(item: AnamnesisOverviewListPresentation) {
        items = items.toMutableList().also {
            it.remove(item)
        }.toList()
        notifyDataSetChanged()
    }

    /**
     * A click on an OverviewList element
     *
     * @param item the clicked OverviewList element
     * @param position the position within the list
     */
    data class ClickEvent(
        val item: AnamnesisOverviewListPresentation,
        val position: Int
    )
}
