/*
 * Shows a list of anamnesis questions in a RecyclerView, one row type per kind of
 * AnamnesisQuestionsListPresentation. Each item's view type is its layout resource id, so
 * getItemViewType and onCreateViewHolder use the same value to pick a layout and a view holder.
 * The caller's listeners are handed to the matching holders, and displayList or updateItemValue
 * replace the backing list.
 */
package com.ibm.health.ega.ui.anamnesis.entryflow.questionslist

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.anamnesis.entryflow.questionslist.AnamnesisQuestionsListPresentation.DateItemPresentation
import com.ibm.health.ega.ui.anamnesis.entryflow.questionslist.AnamnesisQuestionsListPresentation.OptionPickerItemPresentation
import com.ibm.health.ega.ui.anamnesis.entryflow.questionslist.AnamnesisQuestionsListPresentation.SingleChoiceItemPresentation
import com.ibm.health.ega.ui.anamnesis.entryflow.questionslist.AnamnesisQuestionsListPresentation.StringItemPresentation
import com.ibm.health.ega.ui.anamnesis.entryflow.questionslist.AnamnesisQuestionsListPresentation.Unknown
import com.ibm.health.ui.util.inflate

class AnamnesisQuestionsListAdapter(
    private val onDateItemClickListener: (DateItemPresentation) -> Unit,
    private val singleChoiceItemListener: (AnamnesisQuestionsListPresentation) -> Unit,
    private val singleChoiceClearItemListener: (AnamnesisQuestionsListPresentation) -> Unit,
    private val onTextChangedListener: (AnamnesisQuestionsListPresentation) -> Unit,
    private val onOptionPickerSelectionChangedListener: (AnamnesisQuestionsListPresentation) -> Unit
) : RecyclerView.Adapter<AnamnesisQuestionsListViewHolder>() {

    private var items = listOf<AnamnesisQuestionsListPresentation>()

    /**
     * The viewType is a layout resource id from viewType(), so it is inflated directly and then
     * matched to the holder that knows that layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnamnesisQuestionsListViewHolder {
        val view: View = parent.inflate(viewType)
        return when {
            viewType == R.layout.ega_anamnesis_input_row ->
                AnamnesisQuestionsListViewHolder.InputItemViewHolder(
                    view,
                    onTextChangedListener
                )
            viewType == R.layout.ega_anamnesis_selection_row ->
                AnamnesisQuestionsListViewHolder.SingleChoiceItemViewHolder(
                    view,
                    singleChoiceItemListener,
                    singleChoiceClearItemListener
                )
            viewType == R.layout.ega_anamnesis_input_date_row ->
                AnamnesisQuestionsListViewHolder.DateItemViewHolder(
                    view,
                    onDateItemClickListener
                )
            viewType == R.layout.ega_anamnesis_option_picker_row ->
                AnamnesisQuestionsListViewHolder.OptionPickerItemViewHolder(
                    view,
                    onOptionPickerSelectionChangedListener
                )
            else -> throw IllegalArgumentException("Unknown viewType: $viewType")
        }
    }

    override fun onBindViewHolder(holder: AnamnesisQuestionsListViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    /**
     * For example, a DateItemPresentation at this position yields
     * R.layout.ega_anamnesis_input_date_row, and that row is later built as a DateItemViewHolder.
     */
    override fun getItemViewType(position: Int): Int = items[position].viewType()

    private fun AnamnesisQuestionsListPresentation.viewType(): Int = when (this) {
        is StringItemPresentation -> R.layout.ega_anamnesis_input_row
        is SingleChoiceItemPresentation -> R.layout.ega_anamnesis_selection_row
        is DateItemPresentation -> R.layout.ega_anamnesis_input_date_row
        is OptionPickerItemPresentation -> R.layout.ega_anamnesis_option_picker_row
        is Unknown -> -1
    }

    /**
     * Replaces the whole list and refreshes every row, so no per-item change information is kept.
     */
    fun displayList(items: List<AnamnesisQuestionsListPresentation>) {
        this.items = items
        notifyDataSetChanged()
    }

    /**
     * Looks up the item with the same id, using the first match if ids repeat, and swaps the new
     * list in. If no item has that id, nothing changes.
     */
    fun updateItemValue(presentation: AnamnesisQuestionsListPresentation) {
        items.find { it.id == presentation.id }?.let { oldItem ->
            val newList = items.toMutableList()
            val position = items.indexOf(oldItem)

            when (presentation) {
                is StringItemPresentation ->
                    newList[position] = (oldItem as StringItemPresentation).apply {
                        value = presentation.value
                    }
                is DateItemPresentation -> newList[position] = presentation
                else -> Unit
            }

            items = newList.toList()
        }
    }
}
