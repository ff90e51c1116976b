/*
 * Shows data pool items as a RecyclerView of themed switches and reports toggles to an optional
 * listener. Assigning items diffs the old and new lists and dispatches the changes. Each
 * ViewHolder keeps its bound item, so one checked-change listener can report that item's pool
 * type. Binding detaches the listener while it syncs the switch state, so only toggles made by the
 * user reach the listener.
 */
package com.ibm.health.ega.ui.datarequest.insurance

import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.ibm.ega.android.communication.models.items.DataPool
import com.ibm.health.ega.ui.common.list.EgaListDiffCallback
import com.ibm.health.ui.HuiFsSwitch
import com.ibm.health.ui.R

class DataPoolSelectionAdapter(private var listener: DataPoolSelectionChangedListener? = null)
    : RecyclerView.Adapter<DataPoolSelectionAdapter.ViewHolder>() {

    /**
     *  List of data pool items. Setting it dispatches the changes computed by DiffUtil.
     */
    var items: List<DataPoolPresentation> = listOf()
        set(value) {
            // The diff is computed against the old field before it is replaced. Updates are
            // dispatched after the assignment, so any rebinding reads the new list.
            DiffUtil.calculateDiff(EgaListDiffCallback(field, value)).also {
                field = value
                it.dispatchUpdatesTo(this)
            }
        }

    /**
     * Wraps the parent context with the EgaSwitch style so the switch is styled without an XML
     * layout, and gives it full width.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            (ContextThemeWrapper(parent.context, R.style.EgaSwitch).let { context ->
                HuiFsSwitch(context)
            }).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }.let {
                // The lambda reads listener at toggle time, so while it is null, selection changes
                // are dropped.
                ViewHolder(it, { pool, isSelected -> listener?.onDataPoolSelectionChanged(pool,isSelected)})
            }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        items[position].let {
            holder.bind(it)
        }
    }

    /**
     * ViewHolder for the [DataPool] item, shown as a switch.
     */
    class ViewHolder(itemView: HuiFsSwitch, onSelectionChangedListener: ((DataPool, Boolean) -> Unit)) : RecyclerView.ViewHolder(itemView) {

        /**
         *  Currently bound item, read by the checked-change listener.
         */
        lateinit var item: DataPoolPresentation

        // Reports checked changes together with the type of the bound item.
        private val listener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
            onSelectionChangedListener(item.type, isChecked)
        }

        init {
            itemView.setOnCheckedChangeListener(listener)
        }

        fun bind(item: DataPoolPresentation) {
            this.item = item
            (itemView as HuiFsSwitch).also { hfs ->
                hfs.title = item.titleDisplayText
                // Detaching first keeps the programmatic isChecked update on a recycled view from
                // reporting a change for the newly bound pool.
                hfs.setOnCheckedChangeListener(null)
                if(hfs.isChecked != item.isSelected) {
                    hfs.isChecked = item.isSelected
                }
                hfs.setOnCheckedChangeListener(listener)
            }
        }
    }

    interface DataPoolSelectionChangedListener {
        fun onDataPoolSelectionChanged(dataPool: DataPool, isSelected: Boolean)
    }
}
