/*
 * Feeds a RecyclerView with a mixed list of navigation cards and dividers. Assigning entries
 * stores the list and redraws every row. getItemViewType encodes each entry's kind as an enum
 * ordinal, and onCreateViewHolder decodes it to inflate a HuiNavigationCard or build an
 * EgaDivider. onBindViewHolder fills card holders and sets up their click handler, while divider
 * holders need no binding.
 */
package com.ibm.health.ui.util

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ibm.health.ui.HuiNavigationCard
import com.ibm.health.ui.R
import com.ibm.health.ui.separator.EgaDivider

class NavigationCardItemAdapter :
    RecyclerView.Adapter<NavigationCardItemAdapter.ViewHolder>() {
    /**
     * Every assignment, even of an equal list, triggers a full refresh via notifyDataSetChanged
     * rather than per-item change events.
     */
    var entries: List<INavigationCardItem> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * The view type is the enum ordinal, so a divider entry yields 1 and a card yields 0, and
     * onCreateViewHolder decodes it through the same enum.
     */
    override fun getItemViewType(position: Int) = when (entries[position]) {
        is NavigationCardItem -> NavigationCardPresentationViewType.NavigationCardItem
        NavigationCardItemDivider -> NavigationCardPresentationViewType.NavigationCardItemDivider
    }.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        when (
            requireNotNull(
                runCatching {
                    // An ordinal outside the enum's range makes the array lookup throw,
                    // runCatching turns that into null, and requireNotNull then fails with
                    // IllegalArgumentException.
                    NavigationCardPresentationViewType.values()[viewType]
                }.getOrNull()
            )
        ) {
            NavigationCardPresentationViewType.NavigationCardItem ->
                ItemAdapterViewHolder(
                    parent.inflate(R.layout.ega_navigation_card_item) as HuiNavigationCard
                )
            NavigationCardPresentationViewType.NavigationCardItemDivider ->
                ItemDividerAdapterViewHolder(
                    EgaDivider(parent.context)
                )
        }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (holder) {
            is ItemAdapterViewHolder -> (entries[position] as NavigationCardItem).run {
                holder.bind(this)
                // Holders are recycled, so when no listener is set the click handler is cleared to
                // keep a previous item's callback from firing.
                onItemClickListener?.let {
                    holder.itemView.setOnClickListener { _ -> it(this) }
                } ?: holder.itemView.setOnClickListener(null)
            }
            is ItemDividerAdapterViewHolder -> Unit
        }
    }

    override fun getItemCount() = entries.size

    sealed class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    inner class ItemDividerAdapterViewHolder(private val view: EgaDivider) :
        ViewHolder(view) {
        init {
            // Divider margins are applied once when the holder is created, because binding does
            // nothing for dividers.
            view.setMargins(com.ibm.ibmhealth_ui_common.R.dimen.ega_grid_three)
        }
    }

    inner class ItemAdapterViewHolder(private val view: HuiNavigationCard) :
        ViewHolder(view.binding.root) {

        fun bind(item: NavigationCardItem) {
            with(view) {
                setTitle(item.title)
                item.icon?.let {
                    setIconWithTint(it)
                }
                // Text fields are trimmed before display, and a null field is passed on as null.
                setBottomText1(item.bottomText1?.trim()?.toString())
                setBottomText2(item.bottomText2?.trim()?.toString())
                setLabelValue1(
                    item.labelValue1?.label?.trim()?.toString(),
                    item.labelValue1?.value?.trim()?.toString()
                )
                setLabelValue2(
                    item.labelValue2?.label?.trim()?.toString(),
                    item.labelValue2?.value?.trim()?.toString()
                )
                setLabelValue3(
                    item.labelValue3?.label?.trim()?.toString(),
                    item.labelValue3?.value?.trim()?.toString()
                )
                return
            }
        }
    }
}
