/*
 * Shows presentation items in a RecyclerView, one inflated row per item, and records selected rows
 * by position. A row click first goes to updateSelection, which toggles that position and rebinds
 * every row, and then goes to the caller's listener with the bound item. updateList rebuilds the
 * selected set from each new item's isSelected flag before it diffs the old and new lists.
 * getSelections maps the stored positions back to items of the current list.
 */
package com.ibm.health.ega.ui.common.list

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.ibm.health.ega.ui.R
import com.ibm.health.ui.util.accessibilityConvertToBtn
import com.ibm.health.ui.util.getString
import com.ibm.health.ui.util.inflate

internal class EgaListAdapter<T : EgaListItemPresentation>(
    private val isMultipleSelection: Boolean,
    private val clickListener: (T) -> Unit
) :
    RecyclerView.Adapter<EgaListAdapter.ViewHolder<T>>() {

    private var list: List<T> = emptyList()

    /**
     * Holds indices rather than items, so each entry means whatever item is at that index in list.
     */
    private val selectedPositions = mutableSetOf<Int>()

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<T> {
        return ViewHolder(
            parent.inflate(R.layout.ega_hui_list_row),
            isMultipleSelection,
            clickListener,
            ::updateSelection
        )
    }

    override fun onBindViewHolder(holder: ViewHolder<T>, position: Int) {
        holder.bind(list[position], isItemSelected(position), list.size)
    }

    fun clearSelection() {
        selectedPositions.clear()
        notifyDataSetChanged()
    }

    fun updateList(newList: List<T>) {
        // Toggles made before this call are dropped; the selection is taken only from the new
        // items' flags.
        selectedPositions.clear()

        newList.forEachIndexed { index, item ->
            if (item.isSelected) selectedPositions.add(index)
        }

        val result = DiffUtil.calculateDiff(EgaListDiffCallback(list, newList))
        // The list is swapped before dispatching because the dispatched notifications rebind rows
        // through onBindViewHolder, which reads list.
        list = newList
        result.dispatchUpdatesTo(this)
    }

    private fun updateSelection(adapterPosition: Int) {
        if (isItemSelected(adapterPosition)) selectedPositions.remove(adapterPosition)
        else selectedPositions.add(adapterPosition)

        // Every row is rebound so that the checkmark and the spoken selected or not-selected state
        // are refreshed.
        notifyDataSetChanged()
    }

    /**
     * With multiple selection off this is always false, so no row is drawn as selected even though
     * updateSelection still records positions.
     */
    private fun isItemSelected(position: Int) = isMultipleSelection && selectedPositions.contains(position)

    fun getSelections(): List<T> = selectedPositions.map { list[it] }

    internal class ViewHolder<T : EgaListItemPresentation>(
        private val rowLayout: View,
        isCheckmarkVisible: Boolean,
        private val clickListener: (T) -> Unit,
        private val adapterCallback: (Int) -> Unit
    ) : RecyclerView.ViewHolder(rowLayout), View.OnClickListener {

        private val title = itemView.findViewById<TextView>(R.id.title)!!
        private val subtitle = itemView.findViewById<TextView>(R.id.subtitle)!!
        private val image = itemView.findViewById<ImageView>(R.id.image)!!
        private val checkmark = itemView.findViewById<ImageView>(R.id.checkmark)!!
        private lateinit var item: T

        init {
            itemView.setOnClickListener(this)
            // Visibility is fixed when the holder is built: VISIBLE with multiple selection, GONE
            // otherwise.
            checkmark.visibility = isCheckmarkVisible.takeIf { it }?.let { View.VISIBLE } ?: View.GONE
        }

        override fun onClick(view: View) {
            // The adapter's selection is updated before the listener runs, so a listener that
            // calls getSelections already sees the clicked row toggled.
            adapterCallback(layoutPosition)
            clickListener(item)
        }

        fun bind(item: T, isSelected: Boolean, size: Int) {
            this.item = item
            title.text = item.titleDisplayText
            val subtitleText = item.subtitleDisplayText
            subtitle.text = subtitleText
            with(subtitle) { visibility = subtitleText.isNotBlank().takeIf { it }?.let { View.VISIBLE } ?: View.GONE }
            // A null icon id is passed on as 0, and the next line hides the image when the id is
            // null or 0.
            image.setImageResource(item.displayIconResId ?: 0)
            with(image) { visibility = item.displayIconResId?.takeIf { it != 0 }?.let { View.VISIBLE } ?: View.GONE }
            checkmark.isSelected = isSelected

            rowLayout.accessibilityConvertToBtn(
                description = item.accessibilityRoleDescription()?.let { getString(it) },
                clickActionDescription = item.accessibilityActionHint()?.let { getString(it) },
                stateDescription = if (isSelected) getString(com.ibm.ibmhealth_ui_common.R.string.hui_selected_a11y) else getString(com.ibm.ibmhealth_ui_common.R.string.hui_not_selected_a11y)
            )

            // The hint is formatted with a one-based index and the list size, so the third of five
            // rows gets 3 and 5. Without a hint the description ends in a comma and a space.
            val position = item.accessibilityPositionHint()?.let { getString(it, layoutPosition + 1, size) } ?: ""
            rowLayout.contentDescription = "${title.text}, $position"
        }
    }
}
