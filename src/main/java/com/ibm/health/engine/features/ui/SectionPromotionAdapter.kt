/*
 * RecyclerView adapter for a fixed list of promotion entries, one row each showing the entry's
 * icon and label resources. The list is given at construction, so the item count and each row's
 * binding come straight from it. ViewHolder only wraps the generated row binding.
 */
package com.ibm.health.engine.features.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ibm.health.common.android.utils.BindingViewHolder
import com.ibm.health.contract.features.SectionPromotionItemEntry
import com.ibm.health.engine.databinding.EngineHuiSectionPromotionListItemBinding

/**
 * One row per promoted entry: its icon and its label.
 */
internal class SectionPromotionAdapter(
    private val items: List<SectionPromotionItemEntry>
) : RecyclerView.Adapter<SectionPromotionAdapter.ViewHolder>() {

    /**
     * Inflated with attachToRoot set to false because the RecyclerView attaches each row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        EngineHuiSectionPromotionListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.sectionPromotionListIcon.setImageResource(items[position].iconRes)
        holder.binding.sectionPromotionListLabel.setText(items[position].labelRes)
    }

    internal class ViewHolder(
        binding: EngineHuiSectionPromotionListItemBinding
    ) : BindingViewHolder<EngineHuiSectionPromotionListItemBinding>(binding)
}
