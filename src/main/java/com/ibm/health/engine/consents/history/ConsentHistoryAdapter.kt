/*
 * Shows a RecyclerView list that mixes month headers and consent rows. getItemViewType maps each
 * item's subtype to a layout id. onCreateViewHolder builds the matching holder from that id, and
 * onBindViewHolder dispatches on the holder's type to its bind. Clicks on consent rows are
 * resolved to the current item and passed to the constructor callback.
 */
package com.ibm.health.engine.consents.history

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.ibm.health.common.android.utils.BindingViewHolder
import com.ibm.health.engine.R
import com.ibm.health.engine.databinding.EngineConsentListItemBinding
import com.ibm.health.engine.databinding.EngineConsentMonthHeaderBinding
import com.ibm.health.ui.util.setAccessibilityHeading
import com.ibm.health.ui.util.setOrHideIfEmpty
import com.ibm.health.ui.util.toDayMonthYearDate

internal class ConsentHistoryAdapter(
    private val consentList: List<ConsentItemPresentation>,
    private val onItemClickListener: (ConsentItemPresentation.ConsentPresentation) -> Unit
) : RecyclerView.Adapter<ViewHolder>() {

    /**
     * Any view type other than the consent item layout yields a month header holder, so the two
     * layout ids returned by getItemViewType are the only expected inputs.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = when (viewType) {
        R.layout.engine_consent_list_item -> ConsentHistoryItemViewHolder(parent).apply {
            // The position is read when the click happens rather than captured at creation,
            // because holders are recycled across positions; getOrNull turns NO_POSITION (-1),
            // seen during layout changes, into null so the click is dropped.
            binding.root.setOnClickListener {
                val item = consentList.getOrNull(adapterPosition)
                if (item is ConsentItemPresentation.ConsentPresentation)
                    onItemClickListener.invoke(item)
            }
        }
        else -> MonthItemViewHolder(parent)
    }

    /**
     * Layout resource ids double as view type ids, and the when is exhaustive over the sealed
     * class, so it needs no else branch.
     */
    override fun getItemViewType(position: Int): Int = when (consentList[position]) {
        is ConsentItemPresentation.ConsentPresentation -> R.layout.engine_consent_list_item
        is ConsentItemPresentation.MonthPresentation -> R.layout.engine_consent_month_header
    }

    override fun getItemCount(): Int = consentList.count()

    /**
     * A holder receives only items of its own subtype, because its view type came from that item.
     */
    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        when (viewHolder) {
            is MonthItemViewHolder -> viewHolder.bind(consentList[position])
            is ConsentHistoryItemViewHolder -> viewHolder.bind(consentList[position])
        }
    }

    internal class ConsentHistoryItemViewHolder(
        parent: ViewGroup
    ) : BindingViewHolder<EngineConsentListItemBinding>(
        parent, EngineConsentListItemBinding::inflate
    ) {
        /**
         * Items of the other subtype are ignored and leave the views as they were.
         */
        fun bind(itemPresentation: ConsentItemPresentation) {
            if (itemPresentation is ConsentItemPresentation.ConsentPresentation) {
                binding.egaConsentItemTitle.text = itemPresentation.title
                binding.egaConsentItemText.setOrHideIfEmpty(itemPresentation.content)
                binding.egaConsentItemVersion.setOrHideIfEmpty(itemPresentation.version)
                // The date shown is formatted here from entry.date, not taken from the
                // presentation's own date field.
                binding.egaConsentItemDate.setOrHideIfEmpty(itemPresentation.entry.date?.toDayMonthYearDate())
                binding.egaConsentItemStatus.setText(itemPresentation.statusTypeTextResId)
                binding.egaConsentItemStatus.setType(itemPresentation.statusType)
            }
        }
    }

    internal class MonthItemViewHolder(
        parent: ViewGroup
    ) : BindingViewHolder<EngineConsentMonthHeaderBinding>(
        parent, EngineConsentMonthHeaderBinding::inflate
    ) {
        fun bind(itemPresentation: ConsentItemPresentation) {
            if (itemPresentation is ConsentItemPresentation.MonthPresentation) {
                binding.consentMonthHeader.text = itemPresentation.value
                // Marks the month label as a heading so accessibility services can navigate the
                // list by month.
                binding.consentMonthHeader.setAccessibilityHeading()
            }
        }
    }
}
