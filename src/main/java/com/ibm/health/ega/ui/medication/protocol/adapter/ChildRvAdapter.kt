/*
 * Binds one section's protocol entries to rows showing title, amount and intake status, and gives
 * every other row a background colour. Each view holder keeps the row's original background so
 * that coloured rows can be reset when they are recycled.
 */
package com.ibm.health.ega.ui.medication.protocol.adapter

import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ibm.health.ega.ui.databinding.EgaCompositionProtocolEntryRowBinding
import com.ibm.health.ega.ui.medication.usecase.ProtocolEntry
import com.ibm.ibmhealth_ui_common.R

class ChildRvAdapter(
    private val dataset: List<ProtocolEntry>
): RecyclerView.Adapter<ChildRvAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = EgaCompositionProtocolEntryRowBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return dataset.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val resources = holder.itemView.resources
        val currentItem = dataset[position]
        holder.label.text = currentItem.title
        holder.amountLabel.text = currentItem.amountDescription
        holder.statusLabel.text = getStatusText(currentItem, resources)
        // Odd positions (1, 3, 5…) get the primary background colour from the common UI resources.
        // Even positions restore the stored default, since a recycled holder would otherwise keep
        // the colour from an odd row.
        if (position % 2 == 1) holder.container.setBackgroundColor(resources.getColor(R.color.ega_hui_backgroundPrimary))
        else holder.container.background = holder.defaultBackground
    }

    /**
     * Maps the nullable status: true gives the confirmed text, false the skipped text, and null
     * the unknown text.
     */
    private fun getStatusText(currentItem: ProtocolEntry, resources: Resources) =
        currentItem.status?.let {
                if (it)
                    resources.getString(com.ibm.health.ega.ui.R.string.ega_medication_plan_intake_status_confirmed)
                else
                    resources.getString(com.ibm.health.ega.ui.R.string.ega_medication_plan_intake_status_skipped)
            } ?: resources.getString(com.ibm.health.ega.ui.R.string.ega_medication_plan_intake_status_unknown)


    inner class ViewHolder(binding: EgaCompositionProtocolEntryRowBinding): RecyclerView.ViewHolder(binding.root) {
        val container: ConstraintLayout = binding.egaRowContainer
        // Captured once when the holder is created, before any colouring, so it holds the layout's
        // own background.
        val defaultBackground: Drawable? = binding.egaRowContainer.background
        val label: TextView = binding.egaMedicationLabel
        val amountLabel: TextView = binding.egaMedicationAmountLabel
        val statusLabel: TextView = binding.egaMedicationStatusLabel
    }
}
