/*
 * Shows checkup types as checkable list-picker rows and reports taps through a callback. The host
 * fills the rows with updateList and marks one with setSelectedPosition. Each bind checks a row
 * only when its index equals the stored selection. A tap hands the row's item and index back to
 * the host, which decides the new selection.
 */
package com.ibm.health.ega.ui.checkup.entryflow.typeslist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ibm.health.ega.ui.R
import com.ibm.health.ui.HuiFsListPicker

internal class CheckupTypesListAdapter(
    private val clickListener: (ClickEvent) -> Unit
) : RecyclerView.Adapter<CheckupTypesListAdapter.ViewHolder>() {

    data class ClickEvent(
        val item: CheckupTypePresentation,
        val position: Int
    )

    /**
     * Null means no row is checked.
     */
    private var selectedPosition: Int? = null
    private var list: List<CheckupTypePresentation> = emptyList()

    fun updateList(newList: List<CheckupTypePresentation>) {
        this.list = newList
        this.notifyDataSetChanged()
    }

    fun setSelectedPosition(position: Int?) {
        val oldSelected = selectedPosition
        this.selectedPosition = position
        // Both the old and the new rows are redrawn so the previous check mark clears; for
        // example, moving from 2 to 5 rebinds rows 2 and 5, while clearing to null rebinds only
        // the old row.
        oldSelected?.let { notifyItemChanged(oldSelected) }
        position?.let { notifyItemChanged(position) }
    }

    fun getSelectedPosition() = selectedPosition

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.ega_common_list_row,
                parent,
                false
            ) as HuiFsListPicker
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]

        holder.listpicker.setTitle(item.displayText)
        holder.listpicker.isChecked = selectedPosition?.equals(position) ?: false

        holder.listpicker.setOnClickListener {
            clickListener.invoke(ClickEvent(item, position))
        }
    }

    override fun getItemCount() = list.size

    internal class ViewHolder(val listpicker: HuiFsListPicker) :
        RecyclerView.ViewHolder(listpicker)
}
