/*
 * Shows a condition's diagnoses in a RecyclerView as section titles (latest or further) mixed with
 * diagnosis rows. getItemViewType maps each item to a layout resource id, and onCreateViewHolder
 * uses that id to pick the holder class. onBindViewHolder fills diagnosis rows and sets each row's
 * divider from the item before it. Assigning a new items list redraws the whole list.
 */
package com.ibm.health.ega.ui.condition.detail.adapter

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.ibm.health.common.android.utils.BindingViewHolder
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.condition.detail.presentation.ConditionListItem
import com.ibm.health.ega.ui.condition.detail.presentation.DiagnosePresentation
import com.ibm.health.ega.ui.condition.detail.presentation.DiagnoseSectionPresentation
import com.ibm.health.ega.ui.databinding.EgaConditionDiagnoseBinding
import com.ibm.health.ega.ui.databinding.EgaConditionSectionFurtherDiagnosesTitleBinding
import com.ibm.health.ega.ui.databinding.EgaConditionSectionLatestDiagnoseTitleBinding
import com.ibm.health.ui.separator.EgaDivider

class DiagnoseRvAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every assignment calls notifyDataSetChanged, so all visible rows are rebound; there is no
     * diffing of old and new lists.
     */
    var items: List<ConditionListItem> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type is the layout resource id itself, so each branch matches a value from
        // getItemViewType; any other value, such as 0, gets a diagnosis row.
        return when (viewType) {
            R.layout.ega_condition_diagnose -> DiagnoseViewHolder(parent)
            R.layout.ega_condition_section_latest_diagnose_title -> LatestDiagnoseViewHolder(parent)
            R.layout.ega_condition_section_further_diagnoses_title -> FurtherDiagnoseViewHolder(parent)
            else -> DiagnoseViewHolder(parent)
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = items.getOrNull(position)

        return when {
            // This happens only for a position outside the list; onCreateViewHolder then falls
            // back to a diagnosis holder.
            item == null -> 0
            item is DiagnoseSectionPresentation -> {
                when (item.isLatest) {
                    true -> {
                        R.layout.ega_condition_section_latest_diagnose_title
                    }
                    false -> R.layout.ega_condition_section_further_diagnoses_title
                }
            }
            else -> R.layout.ega_condition_diagnose
        }
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items.getOrNull(position)
        if (item != null) {
            // Title holders also reach this method; only a diagnosis holder bound to a
            // DiagnosePresentation gets its fields set.
            val isDiagnoseHolder = holder is DiagnoseViewHolder
            if (isDiagnoseHolder && item is DiagnosePresentation) {
                holder.setDiagnose(item)
            }

            // The nullable lookup yields null when the holder's layout has no view with this id,
            // and the safe call below then skips the visibility change.
            val divider = holder.itemView.findViewById<EgaDivider?>(R.id.ega_condition_diagnosis_divider)

            // A diagnose directly below a section title gets no divider
            divider?.isVisible = when (position) {
                // The first row always shows its divider. For items [section, diagnose, diagnose],
                // position 1 follows a section and holds a diagnosis, so its divider is hidden;
                // position 2 follows a diagnose, so its divider shows.
                0 -> true
                else -> when (items[position - 1]) {
                    is DiagnoseSectionPresentation -> !isDiagnoseHolder
                    else -> true
                }
            }
        }
    }


    class DiagnoseViewHolder(parent: ViewGroup) :
        BindingViewHolder<EgaConditionDiagnoseBinding>(
            parent,
            EgaConditionDiagnoseBinding::inflate
        ) {

        /**
         * Copies the practitioner, type, body site, certainty and title into their matching views
         * of the inflated binding.
         */
        fun setDiagnose(diagnose: DiagnosePresentation) = with(binding) {
            egaConditionDoctor.setValueOrHide(diagnose.practitioner)
            egaConditionDiagnosisType.setValueOrHide(diagnose.diagnoseType)
            egaConditionDiagnosisBodySite.setValueOrHide(diagnose.diagnoseBodySite)
            egaConditionDiagnosisCertainty.setValueOrHide(diagnose.diagnoseCertainty)
            egaConditionDiagnosisText.setValueOrHide(diagnose.diagnoseTitle)
        }
    }

    /**
     * Title rows have no bind method, so onBindViewHolder sets no data on them.
     */
    class LatestDiagnoseViewHolder(parent: ViewGroup) :
        BindingViewHolder<EgaConditionSectionLatestDiagnoseTitleBinding>(
            parent,
            EgaConditionSectionLatestDiagnoseTitleBinding::inflate
        )

    class FurtherDiagnoseViewHolder(parent: ViewGroup) :
        BindingViewHolder<EgaConditionSectionFurtherDiagnosesTitleBinding>(
            parent,
            EgaConditionSectionFurtherDiagnosesTitleBinding::inflate
        )
}
