/*
 * Shows immunization presentations in a RecyclerView list and diffs updates so that unchanged rows
 * keep their views. Each holder gets its swipe-view callbacks once, at creation. Those callbacks
 * read the holder's layout position only when they fire, so the listeners receive the item the row
 * currently shows, even after the list has shifted. Both bind paths end in the holder's bind call.
 */
package com.ibm.health.ega.ui.immunization.group

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.immunization.group.ImmunizationGroupPresenter.ImmunizationPresentation
import com.ibm.health.ui.util.inflate

class ImmunizationGroupAdapter(
    private val onItemClickListener: (ImmunizationPresentation) -> Unit,
    private val onDeleteClickListener: (ImmunizationPresentation) -> Unit,
    private val onEditClickListener: (ImmunizationPresentation) -> Unit,
    private val onMenuOpenedListener: (ImmunizationPresentation) -> Unit
) :
    ListAdapter<ImmunizationPresentation, ImmunizationViewHolder>(
        object : DiffUtil.ItemCallback<ImmunizationPresentation>() {
            /**
             * Rows are matched by identifier, so an item whose fields change keeps its row and is
             * rebound rather than removed and reinserted.
             */
            override fun areItemsTheSame(
                oldItem: ImmunizationPresentation,
                newItem: ImmunizationPresentation
            ): Boolean = oldItem.identifier == newItem.identifier

            override fun areContentsTheSame(
                oldItem: ImmunizationPresentation,
                newItem: ImmunizationPresentation
            ): Boolean = oldItem == newItem
        }
    ) {

    // The view type is the layout resource that onCreateViewHolder inflates.
    override fun getItemViewType(position: Int): Int = R.layout.ega_immunization_group_item_card

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ImmunizationViewHolder {
        val view = parent.inflate(viewType)
        val holder = ImmunizationViewHolder(view)

        holder.initSwipeView(
            {
                onItemClickListener.invoke(getItem(holder.layoutPosition))
            },
            {
                onMenuOpenedListener.invoke(getItem(holder.layoutPosition))
            },
            {
                onDeleteClickListener.invoke(getItem(holder.layoutPosition))
            },
            {
                onEditClickListener.invoke(getItem(holder.layoutPosition))
            }
        )

        return holder
    }

    override fun onBindViewHolder(
        holder: ImmunizationViewHolder,
        position: Int
    ) {
        // This passes an empty payload list, which is RecyclerView's convention for a full bind,
        // so all binding logic lives in the three-argument overload.
        onBindViewHolder(holder, position, emptyList())
    }

    // This forwards whatever payloads RecyclerView collected for this position unchanged, leaving
    // the holder to decide how to apply them.
    override fun onBindViewHolder(holder: ImmunizationViewHolder, position: Int, payloadType: List<Any>) {
        holder.bind(getItem(position), payloadType)
    }
}
