/*
 * Shows settings entries as clickable rows, each with a title and an icon. Assigning items
 * replaces the whole list and refreshes every row. Each bind sets the row's text and icon, gives
 * it a button accessibility role and attaches a click listener for that entry.
 */
package com.ibm.health.engine.settings

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ibm.health.common.android.utils.BindingViewHolder
import com.ibm.health.contract.EmbeddedSettingEntry
import com.ibm.health.engine.databinding.EngineSettingItemBinding
import com.ibm.health.ui.util.accessibilityConvertToBtn

internal class MainSettingsAdapter(private val clickListener: (EmbeddedSettingEntry) -> Unit) : RecyclerView.Adapter<MainSettingsAdapter.MainSettingsViewHolder>() {

    var items: List<EmbeddedSettingEntry> = emptyList()
        set(value) {
            field = value
            // No diff is computed, so every visible row is rebound after any assignment, even to
            // an equal list.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MainSettingsViewHolder = MainSettingsViewHolder(parent)

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: MainSettingsViewHolder, position: Int) {
        // A position past the end of the list binds nothing, and the holder keeps its earlier
        // content and listener.
        items.getOrNull(position)?.let { entry ->
            holder.bind(entry)
            holder.itemView.setOnClickListener { clickListener(entry) }
        }
    }

    internal class MainSettingsViewHolder(parent: ViewGroup) : BindingViewHolder<EngineSettingItemBinding>(parent, EngineSettingItemBinding::inflate) {
        fun bind(item: EmbeddedSettingEntry) {
            binding.root.accessibilityConvertToBtn()
            binding.settingsItemTitle.setText(item.stringId)
            binding.settingsItemTypeIcon.setImageResource(item.iconResId)
        }
    }
}
