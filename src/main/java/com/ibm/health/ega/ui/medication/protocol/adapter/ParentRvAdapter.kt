/*
 * Lists protocol sections, each showing a formatted date and a nested vertical RecyclerView of
 * that section's entries. All nested lists share one recycled view pool, so entry rows scrolled
 * out in one section can be reused in another.
 */
package com.ibm.health.ega.ui.medication.protocol.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ibm.health.ega.ui.databinding.EgaCompositionProtocolEntryBinding
import com.ibm.health.ega.ui.medication.usecase.ProtocolSection
import com.ibm.health.ui.util.toDayMonthYearHoursDateWithComma

class ParentRvAdapter(private val dataset: List<ProtocolSection>):
    RecyclerView.Adapter<ParentRvAdapter.ViewHolder>() {

    /**
     * One pool per parent adapter. It lives as long as this adapter, which the fragment replaces
     * on every displayProtocolEntries call.
     */
    private val viewPool = RecyclerView.RecycledViewPool()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = EgaCompositionProtocolEntryBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return dataset.size
    }

    /**
     * Each bind builds a new layout manager and ChildRvAdapter for the section at this position,
     * so a recycled holder never shows the entries of its previous section.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val layoutManager = LinearLayoutManager(
            holder.rv.context,
            RecyclerView.VERTICAL, false
        )
        holder.rv.apply {
            setRecycledViewPool(viewPool)
            this.layoutManager = layoutManager
            adapter = ChildRvAdapter(dataset[position].protocolEntryList)
        }
        holder.dateLabel.text = toDayMonthYearHoursDateWithComma(
            dataset[position].date)
    }

    inner class ViewHolder(binding: EgaCompositionProtocolEntryBinding): RecyclerView.ViewHolder(binding.root) {
        val rv: RecyclerView = binding.egaProtocolEntryRv
        val dateLabel: TextView = binding.egaDateLabel
    }

}
