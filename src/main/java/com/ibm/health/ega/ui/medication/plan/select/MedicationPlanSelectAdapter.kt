/*
 * Binds medication selection items to single-choice list picker rows and remembers which row was
 * tapped. updateList replaces the data and redraws every row. A tap stores the row's position and
 * redraws all rows so that only that row stays checked, then hands the tapped item to the caller's
 * listener. getSelectedItem reads back the item at the stored position.
 */
package com.ibm.health.ega.ui.medication.plan.select

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ibm.health.ega.ui.R
import com.ibm.health.ui.HuiFsListPicker
import com.ibm.health.ui.util.getDefaultContentDescription
import com.ibm.health.ui.util.setItemAccessibility

class MedicationPlanSelectAdapter(private val clickListener: (item: MedicationSelectionListItem) -> Unit) :
    RecyclerView.Adapter<MedicationPlanSelectAdapter.ViewHolder>() {

    class ViewHolder(val listpicker: HuiFsListPicker) : RecyclerView.ViewHolder(listpicker)

    /**
     * Null until the first tap; updateList keeps it, so after new data it can point at a different
     * item or past the end.
     */
    private var selectedPosition: Int? = null

    private fun setSelectedPosition(value: Int?) {
        selectedPosition = value
        notifyDataSetChanged()
    }

    fun getSelectedItem(): MedicationSelectionListItem? {
        // getOrNull yields null when the stored position is outside the current list, for example
        // position 3 after a two-item list is loaded.
        return selectedPosition?.let { medicationSelectionList.getOrNull(it) }
    }

    private var medicationSelectionList: List<MedicationSelectionListItem> = emptyList()

    fun updateList(newMedicationSelectionList: List<MedicationSelectionListItem>) {
        medicationSelectionList = newMedicationSelectionList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.ega_common_list_row, parent, false)
                as HuiFsListPicker
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val currentMedicationSelectionListItem = medicationSelectionList[position]
        val listpicker = holder.listpicker

        listpicker.title = currentMedicationSelectionListItem.title
        listpicker.subtitle2 = currentMedicationSelectionListItem.description
        // Each rebind checks only the row matching the stored position, which is how the
        // previously chosen row gets unchecked after a tap.
        listpicker.isChecked = (holder.absoluteAdapterPosition == selectedPosition)

        listpicker.setOnClickListener {
            // Checks the tapped row right away; the full refresh in setSelectedPosition then
            // rebinds every row from the new position.
            listpicker.isChecked = true
            setSelectedPosition(holder.absoluteAdapterPosition)
            clickListener(currentMedicationSelectionListItem)
        }

        listpicker.setItemAccessibility(
            selected = listpicker.isChecked,
            defaultContentDescription = getDefaultContentDescription(
                listPicker = listpicker,
                position = position,
                total = medicationSelectionList.size
            )
        )
    }

    override fun getItemCount(): Int {
        return medicationSelectionList.size
    }
}
