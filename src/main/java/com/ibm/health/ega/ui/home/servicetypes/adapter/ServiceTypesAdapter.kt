/*
 * RecyclerView adapter that shows service entries as icon-and-title rows and reports taps to an
 * optional listener. Assigning list replaces the data and rebinds every row. Each holder gets one
 * click listener when it is created, and that listener looks up the tapped item from the holder's
 * current position at click time. All rows share one layout, whose resource id is also used as the
 * view type.
 */
package com.ibm.health.ega.ui.home.servicetypes.adapter

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.ibm.health.common.logging.Lumber
import com.ibm.health.contract.EmbeddedServiceEntry
import com.ibm.health.ega.ui.R
import com.ibm.health.ui.util.inflate

internal class ServiceTypesAdapter : RecyclerView.Adapter<ServiceTypesAdapter.Holder>() {

    internal interface ServiceTypeClickListener {
        fun onServiceTypeClicked(type: EmbeddedServiceEntry)
    }

    var onItemClickListener: ServiceTypeClickListener? = null

    var list: List<EmbeddedServiceEntry> = emptyList()
        set(value) {
            field = value
            // Redraws every row without diffing; without this call RecyclerView keeps showing the
            // previous items.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        parent.inflate(viewType).let { view ->
            Holder(itemView = view).also { holder ->
                view.setOnClickListener {
                    // adapterPosition can be -1 while a layout is pending; getOrNull then yields
                    // null, so the tap is ignored instead of throwing.
                    list.getOrNull(holder.adapterPosition)?.let { item ->
                        onItemClickListener?.onServiceTypeClicked(item)
                    }
                }
            }
        }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemViewType(position: Int): Int {
        // Returning the layout id as the view type lets onCreateViewHolder inflate viewType
        // directly.
        return R.layout.ega_home_item_service_type
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        list.getOrNull(position).also { item ->
            if (item == null) Lumber.e { "No item at position $position." }
            // bind still runs for a missing item so the row's title and icon are cleared.
            holder.bind(item)
        }
    }

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val fab: FloatingActionButton = itemView.findViewById(R.id.ega_fbServiceIcon)
        private val title: TextView = itemView.findViewById(R.id.ega_tvServiceName)

        fun bind(item: EmbeddedServiceEntry?) {
            title.text = item?.title
                ?.let { title -> itemView.context.getString(title) }
            item?.also {
                fab.backgroundTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(fab.context, it.color))

                fab.setImageDrawable(ContextCompat.getDrawable(fab.context, it.drawable))
                fab.contentDescription = fab.context.getString(it.title)
            } ?: run {
                // Drops the icon for an empty row.
                fab.setImageDrawable(null)
            }
        }
    }
}
