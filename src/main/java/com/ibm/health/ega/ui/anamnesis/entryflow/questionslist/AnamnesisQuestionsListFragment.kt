/*
 * Shows a section's questions as a list of input rows and wires each row callback to a view model
 * method. The whole presentation list is redrawn when it changes. Date and text changes come back
 * through updateDateItemValue and updateStringItemValue and touch a single row. Single choice rows
 * open a single choice sheet. Option picker changes return through onSelectionChanged and are
 * stored with updateAnswer.
 */
package com.ibm.health.ega.ui.anamnesis.entryflow.questionslist

import android.os.Bundle
import android.view.View
import com.elvitro.reactivestate.android.autoRun
import com.elvitro.reactivestate.android.reactiveState
import com.elvitro.reactivestate.get
import com.ibm.health.common.android.utils.viewBinding
import com.ibm.health.common.navigation.android.findNavigator
import com.ibm.health.ega.ui.anamnesis.entryflow.basic.AnamnesisQuestionFragment
import com.ibm.health.ega.ui.anamnesis.entryflow.singlechoicelist.SingleChoiceListBottomSheetNav
import com.ibm.health.ega.ui.databinding.EgaAnamnesisQuestionsFragmentBinding

/**
 * Shows the questions of one anamnesis section as a form; each change is stored right away.
 */
class AnamnesisQuestionsListFragment : AnamnesisQuestionFragment(), AnamnesisQuestionsListEvents {

    private val binding by viewBinding(EgaAnamnesisQuestionsFragmentBinding::inflate)

    override val viewModel: AnamnesisQuestionsListViewModel by reactiveState {
        AnamnesisQuestionsListViewModel(sectionId = sectionId, formId = formId, questionId = questionId, scope = scope)
    }

    /**
     * The method references are bound to viewModel when the adapter is created, and that happens
     * lazily, on first use in onViewCreated.
     */
    private val adapter by lazy {
        AnamnesisQuestionsListAdapter(
            onDateItemClickListener = viewModel::onDateChanged,
            singleChoiceItemListener = viewModel::onSingleChoiceClicked,
            singleChoiceClearItemListener = viewModel::onSingleChoiceCleared,
            onTextChangedListener = viewModel::onTextChanged,
            onOptionPickerSelectionChangedListener = viewModel::onSelectionChanged
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.egaAnamnesisQuestionsRecyclerview.adapter = adapter
        // Runs again whenever presentations changes and gives the adapter the full list.
        autoRun {
            adapter.displayList(get(viewModel.presentations))
        }
    }

    override fun onActionButtonClicked(): Boolean {
        // Confirming is handled by the view model, and false is returned to the base class.
        viewModel.onDataConfirmed()
        return false
    }

    /**
     * Only the section, the clicked question's link id and its title are passed; the title becomes
     * the nested title of the sheet.
     */
    override fun onSingleChoiceItemClicked(linkId: String, title: String) {
        findNavigator().push(
            SingleChoiceListBottomSheetNav(sectionLinkId = sectionId, questionLinkId = linkId, nestedTitle = title)
        )
    }

    /**
     * Null is ignored; otherwise only that row is updated instead of the whole list.
     */
    override fun updateDateItemValue(changedItem: AnamnesisQuestionsListPresentation.DateItemPresentation?) {
        changedItem?.let { adapter.updateItemValue(it) }
    }

    override fun updateStringItemValue(changedItem: AnamnesisQuestionsListPresentation.StringItemPresentation?) {
        changedItem?.let { adapter.updateItemValue(it) }
    }

    /**
     * A null item is ignored; any other item is stored through updateAnswer.
     */
    override fun onSelectionChanged(changedItem: AnamnesisQuestionsListPresentation?) {
        changedItem?.let { viewModel.updateAnswer(it) }
    }
}
