/*
 * Backs a single-choice vaccine list in which each row is an inflated list picker showing the
 * item's text, or a filter-based label for combined items. The host fills rows through updateList
 * and sets selectedPosition. A tap only reports the item and its position to the constructor
 * callback, so the adapter never moves the selection by itself.
 */
package com.ibm.health.ega.ui.immunization.entryflow.vaccine

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ibm.health.ega.ui.R
import com.ibm.health.ui.HuiFsListPicker
import com.ibm.health.ui.util.getDefaultContentDescription
import com.ibm.health.ui.util.setItemAccessibility

class VaccineSelectAdapter(
    private val clickListener: (ClickEvent) -> Unit
) : RecyclerView.Adapter<VaccineSelectAdapter.ViewHolder>() {
    private var list: List<VaccineSelectPresenter.ListItem> = emptyList()
    var selectedPosition: Int? = null
        set(value) {
            // Redraws just the old and new rows, so moving from 2 to 5 refreshes rows 2 and 5, and
            // a null on either side skips that refresh.
            val old = field
            field = value
            old?.let { notifyItemChanged(it) }
            field?.let { notifyItemChanged(it) }
        }

    fun updateList(newList: List<VaccineSelectPresenter.ListItem>) {
        list = newList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(
            R.layout.ega_common_list_row,
            parent,
            false
        ) as HuiFsListPicker
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        // Combined items ignore displayText: the COVID filter gets its own label and any other
        // filter gets the generic combination label.
        holder.listpicker.title = if (item is VaccineSelectPresenter.CombinedListItem) {
            when (item.filter) {
                VaccineSelectPresenter.VaccineCodeFilter.COVID -> {
                    holder.listpicker.context?.getString(R.string.ega_immunization_type_covid19_label)
                }
                else -> holder.listpicker.context?.getString(R.string.ega_immunization_type_combi_label)
            }
        } else item.displayText
        holder.listpicker.isChecked = selectedPosition == position
        // The accessibility state follows the checked flag, and the description is built from the
        // row position and the list size.
        holder.listpicker.setItemAccessibility(
            holder.listpicker.isChecked,
            defaultContentDescription = holder.listpicker.getDefaultContentDescription(position, list.size)
        )
        // The listener captures this bind's item and position, and each rebind replaces it.
        holder.listpicker.setOnClickListener { clickListener(ClickEvent(item, position)) }
    }

    override fun getItemCount(): Int = list.size

    data class ClickEvent(val item: VaccineSelectPresenter.ListItem, val position: Int)

    class ViewHolder(val listpicker: HuiFsListPicker) : RecyclerView.ViewHolder(listpicker)
}
