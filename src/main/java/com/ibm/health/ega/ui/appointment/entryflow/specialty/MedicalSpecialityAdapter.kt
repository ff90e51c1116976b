/*
 * Lists medical specialties as single-select rows. Clicking a row reports its item and position to
 * the callback. The adapter does not change the selection itself; the owner sets selectedPosition,
 * which redraws only the affected rows.
 */
package com.ibm.health.ega.ui.appointment.entryflow.specialty

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ibm.health.ega.ui.R
import com.ibm.health.ui.HuiFsListPicker
import com.ibm.health.ui.util.inflate

class MedicalSpecialityAdapter(private val clickListener: (ClickEvent) -> Unit) :
        RecyclerView.Adapter<MedicalSpecialityAdapter.ViewHolder>() {

    // Refreshes both the previously and the newly selected row
    var selectedPosition: Int? = null
        set(value) {
            // The old value is kept before it is overwritten so that both rows can redraw. Setting
            // the same value refreshes that one row twice.
            val previous = field
            field = value
            previous?.let { notifyItemChanged(it) }
            field?.let { notifyItemChanged(it) }
        }

    private var list: List<MedicalSpecialtyPresenter.ListItem> = listOf()

    fun updateList(newList: List<MedicalSpecialtyPresenter.ListItem>) {
        // Replaces the whole list and refreshes every row. selectedPosition is left as it was, so
        // it keeps pointing at the same index in the new list.
        list = newList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The cast expects the root of the row layout to be a HuiFsListPicker; any other root
        // throws ClassCastException.
        val row = parent.inflate(viewType) as HuiFsListPicker
        return ViewHolder(row)
    }

    override fun getItemCount() = list.size

    /**
     * Every row has the same type, and that layout id is what onCreateViewHolder inflates.
     */
    override fun getItemViewType(position: Int): Int = R.layout.ega_common_list_row

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list.get(position)
        holder.listpicker.apply {
            setTitle(item.displayText)
            // Set on each bind, because recycled holders would otherwise keep a stale check state.
            isChecked = position == selectedPosition
            setOnClickListener {
                clickListener(
                        ClickEvent(
                                item = item,
                                position = position
                        )
                )
            }
        }
    }

    class ViewHolder(val listpicker: HuiFsListPicker) : RecyclerView.ViewHolder(listpicker)

    data class ClickEvent(val item: MedicalSpecialtyPresenter.ListItem, val position: Int)

}
