package com.ibm.health.ega.ui.anamnesis.entryflow.components.overviewlist

import android.view.View

import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView

import com.ibm.health.ui.HuiLabelContainer

/**
 * Serves as basis for the different view holders for the [AnamnesisOverviewListAdapter].
 */
sealed class AnamnesisOverviewListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Binds the viewHolder with the information's from the [presentation].
     */
    abstract fun bind(presentation: AnamnesisOverviewListPresentation, position: Int)

    /**
     * Delivers the UI representation for the [AnamnesisOverviewListPresentation.AddItemPresentation].
     * The information from the model of this view holder is set to the assigned [addItemView] by
     * binding. Invokes [onItemAddListener] when the button is clicked.
     */
    class AddItemViewHolder(
        private val addItemView: View,
        private val onItemAddListener: () -> Unit
    ) : AnamnesisOverviewListViewHolder(addItemView) {

        // The cast throws if the adapter hands this holder anything but an AddItemPresentation.
        // When the view is not an AppCompatButton, binding leaves it untouched and no click
        // listener is set.
        override fun bind(presentation: AnamnesisOverviewListPresentation, position: Int) {
            (presentation as AnamnesisOverviewListPresentation.AddItemPresentation).also {
                if (addItemView is AppCompatButton) {
                    addItemView.text = it.title
                    addItemView.setOnClickListener { // on item add click
                        onItemAddListener.invoke()
                    }
                }
            }
        }
    }

    /**
     * Delivers the UI representation for the [AnamnesisOverviewListPresentation.DeleteItemPresentation].
     * The information from the model of this view holder is set to the assigned [deleteItemView] by
     * binding.
     */
    class DeleteItemViewHolder(
        private val deleteItemView: View,
        private val onDeleteItemListener: (AnamnesisOverviewListAdapter.ClickEvent) -> Unit
    ) : AnamnesisOverviewListViewHolder(deleteItemView) {

        /**
         * The cast throws for anything but a DeleteItemPresentation. If the view is not a
         * HuiLabelContainer, nothing is bound. The click event carries the position passed at this
         * bind, not the holder's current adapter position. So it matches the list only as long as
         * the item is rebound whenever it moves.
         */
        override fun bind(presentation: AnamnesisOverviewListPresentation, position: Int) {
            (presentation as AnamnesisOverviewListPresentation.DeleteItemPresentation).also {
                if (deleteItemView is HuiLabelContainer) {
                    deleteItemView.setTitle(it.title)
                    deleteItemView.setValue(it.subTitle)
                    // trigger the adapter to call me back & provide me with a deletion event
                    deleteItemView.setIconAction {
                        onDeleteItemListener.invoke(
                            AnamnesisOverviewListAdapter.ClickEvent(
                                presentation,
                                position
                            )
                        )
                    }
                }
            }
        }
    }
}
