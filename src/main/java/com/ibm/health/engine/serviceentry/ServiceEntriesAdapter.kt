/*
 * Shows embedded service entries as RecyclerView rows, each with a title, a start icon and spoken
 * accessibility text. Tapping a row passes that row's entry to the callback given to the
 * constructor. Setting list swaps the data and redraws the rows, and Holder fills one row's views
 * from an entry.
 */
package com.ibm.health.engine.serviceentry

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ibm.health.common.android.utils.BindingViewHolder
import com.ibm.health.common.logging.Lumber
import com.ibm.health.contract.EmbeddedServiceEntry
import com.ibm.health.engine.databinding.EngineHomeItemServiceTypeBinding
import com.ibm.health.ui.util.getString
import com.ibm.health.ui.util.setRoleDescriptionAndActionHint

class ServiceEntriesAdapter(private val clickAction: (EmbeddedServiceEntry) -> Unit) :
    RecyclerView.Adapter<ServiceEntriesAdapter.Holder>() {

    /**
     * Setting this redraws every row through notifyDataSetChanged, with no per-item diffing.
     */
    var list: List<EmbeddedServiceEntry> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(parent).apply {
            binding.root.setOnClickListener {
                // The entry is looked up when the tap happens, using the holder's current
                // position, so a recycled row reports its present item. getOrNull ignores taps
                // while the position is NO_POSITION (-1).
                list.getOrNull(adapterPosition)?.let { clickAction(it) }
            }
        }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // A position with no item is only logged, and the holder keeps whatever it showed before.
        list.getOrNull(position)?.let { holder.bind(it, position, list.size) }
            ?: run { Lumber.e { "No item at position $position." } }
    }

    class Holder(parent: ViewGroup) :
        BindingViewHolder<EngineHomeItemServiceTypeBinding>(
            parent,
            EngineHomeItemServiceTypeBinding::inflate
        ) {

        fun bind(item: EmbeddedServiceEntry, position: Int, size: Int) = with(binding) {
            egaTvServiceName.text = item.title.getString()
            // The icon goes at the start edge, and the three zeros leave top, end and bottom
            // empty.
            egaTvServiceName.setCompoundDrawablesRelativeWithIntrinsicBounds(
                item.drawable,
                0,
                0,
                0
            )

            // The hint gets a one-based position and the total count, so the third of five rows
            // passes 3 and 5. It is empty when the entry has no hint.
            val hint = item.accessibilityPositionHint?.getString(position + 1, size).orEmpty()
            root.contentDescription = "${egaTvServiceName.text}, $hint"
            root.setRoleDescriptionAndActionHint(
                roleDescription = item.accessibilityRoleDescription?.getString(),
                hint = item.accessibilityActionHint?.getString()
            )
        }
    }
}
