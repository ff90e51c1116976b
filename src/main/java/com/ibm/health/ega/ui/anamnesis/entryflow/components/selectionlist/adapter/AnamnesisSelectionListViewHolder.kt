/*
 * Row view holders for the selection list, one for each item kind. The adapter binds all of them
 * through the shared bind(position, count, item) entry point. Picker rows show a checkable title:
 * in multi-choice mode a click flips the item's isSelected flag in place and asks the adapter to
 * redraw that position, while single-choice mode hands the item to a callback. Counter rows show
 * how many sub-items are selected and pass clicks to the nested callback.
 */
package com.ibm.health.ega.ui.anamnesis.entryflow.components.selectionlist.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.ibm.health.ega.ui.anamnesis.entryflow.components.selectionlist.presentation.AnamnesisSelectionListPresentation
import com.ibm.health.ui.HuiCounterListPicker
import com.ibm.health.ui.HuiFsListPicker
import com.ibm.health.ui.util.getDefaultContentDescription
import com.ibm.health.ui.util.setItemAccessibility

sealed class AnamnesisSelectionListViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    class PickerViewHolder(
        listPickerView: View,
        private val selectionListType: AnamnesisSelectionListType,
        private val notifyItemChangedByPosition: (index: Int) -> Unit,
        private val onPrimaryItemClickListener: ((AnamnesisSelectionListPresentation) -> Unit)?
    ) : AnamnesisSelectionListViewHolder(listPickerView) {
        override fun bind(position: Int, count: Int, item: AnamnesisSelectionListPresentation) {
            with(itemView as HuiFsListPicker) {
                setTitle(item.title, item.contentDescription)
                isChecked = item.isSelected
                // Position and count feed the default accessibility description; for example, the
                // third of five rows passes position 2 and count 5.
                setItemAccessibility(
                    this.isChecked,
                    defaultContentDescription = getDefaultContentDescription(
                        position,
                        count
                    )
                )
                setOnClickListener {
                    when (selectionListType) {
                        /* single choice right now works just with selectable questions, but won't work with nested ones */
                        AnamnesisSelectionListType.SINGLE_CHOICE -> onPrimaryItemClickListener?.invoke(
                            item
                        )
                        AnamnesisSelectionListType.MULTI_CHOICE -> {
                            // The flag lives on the shared presentation object, so the toggle
                            // survives rebinds and is what the adapter's selectedItems reads
                            // later. The position captured at bind time is used to refresh the
                            // row.
                            item.isSelected = !item.isSelected
                            notifyItemChangedByPosition(position)
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    class ListCounterViewHolder(
        private val listCounterView: View,
        private val onNestedItemClickListener: ((AnamnesisSelectionListPresentation) -> Unit)?
    ) : AnamnesisSelectionListViewHolder(listCounterView) {
        override fun bind(position: Int, count: Int, item: AnamnesisSelectionListPresentation) {
            (item as AnamnesisSelectionListPresentation.NestedPresentation).run {
                (listCounterView as HuiCounterListPicker).run {
                    setTitle(item.title)
                    counter = getCounter(item)
                    setOnClickListener {
                        onNestedItemClickListener?.invoke(item)
                    }
                }
            }
        }

        private fun getCounter(item: AnamnesisSelectionListPresentation.NestedPresentation) =
            item.items.map {
                it as AnamnesisSelectionListPresentation.SelectablePresentation
            }.filter {
                // Zero gives an empty string rather than "0", and two selected sub-items give "2".
                // The cast above requires every sub-item to be a SelectablePresentation; any other
                // kind throws a ClassCastException.
                it.isSelected
            }.size.let { if (it == 0) "" else it.toString() }
    }

    abstract fun bind(
        position: Int,
        count: Int,
        item: AnamnesisSelectionListPresentation
    )
}
