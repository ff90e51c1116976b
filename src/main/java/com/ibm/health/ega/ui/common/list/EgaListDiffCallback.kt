package com.ibm.health.ega.ui.common.list

import androidx.recyclerview.widget.DiffUtil

/**
 * Items are the same when their ids match; a row with the same id is rebound when the item is no
 * longer equal.
 */
class EgaListDiffCallback<T : EgaListItemPresentation>(
    private val old: List<T>,
    private val new: List<T>
) : DiffUtil.Callback() {

    override fun getOldListSize() = old.size

    override fun getNewListSize() = new.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        old[oldItemPosition].id == new[newItemPosition].id

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        old[oldItemPosition] == new[newItemPosition]
}
