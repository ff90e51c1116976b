/*
 * Shows a yes-no picker whose selected position lives in the view model. Picker changes go to the
 * view model. A reactive block mirrors the position back into the picker and enables the action
 * button only while a position is set. Confirming sends true for position 0 and false for position
 * 1. The view model then raises one of the navigation events, which open the add-item sheet, a
 * multiple choice list or a single choice list.
 */
package com.ibm.health.ega.ui.anamnesis.entryflow.yesnoquestion

import android.os.Bundle
import android.view.View
import com.elvitro.reactivestate.android.autoRun
import com.elvitro.reactivestate.android.reactiveState
import com.elvitro.reactivestate.get
import com.ibm.health.common.android.utils.viewBinding
import com.ibm.health.common.navigation.android.findNavigator
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.anamnesis.entryflow.basic.AnamnesisQuestionFragment
import com.ibm.health.ega.ui.anamnesis.entryflow.basic.AnamnesisViewState
import com.ibm.health.ega.ui.anamnesis.entryflow.components.additem.AnamnesisAddItemFragmentBottomSheetNav
import com.ibm.health.ega.ui.anamnesis.entryflow.components.selectionlist.AnamnesisSelectionListBottomSheetNav
import com.ibm.health.ega.ui.anamnesis.entryflow.singlechoicelist.SingleChoiceListBottomSheetNav
import com.ibm.health.ega.ui.databinding.EgaAnamnesisCreationYesnoQuestionFragmentBinding
import com.ibm.health.ega.ui.anamnesis.entryflow.questionslist.AnamnesisQuestionsListViewModel

/**
 * Yes-no page of the anamnesis questionnaire. Yes opens the next form of the section, no confirms
 * the page.
 */
class YesNoQuestionFragment : AnamnesisQuestionFragment(), AnamnesisYesNoQuestionEvents {

    private val binding by viewBinding(EgaAnamnesisCreationYesnoQuestionFragmentBinding::inflate)

    override val viewModel: AnamnesisYesNoQuestionViewModel by reactiveState {
        // The arguments are passed by position, so their order must match the view model's
        // constructor.
        AnamnesisYesNoQuestionViewModel(sectionId, formId, questionId, scope)
    }

    override val saveButtonText: String by lazy { getString(R.string.ega_continue) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.egaYesnoPicker.apply {
            // Position 0 is yes and position 1 is no.
            items = listOf(
                AnamnesisQuestionsListViewModel.Option(getString(R.string.ega_yes)),
                AnamnesisQuestionsListViewModel.Option(getString(R.string.ega_no))
            )
            // Only records the position; nothing is stored until the action button is pressed.
            setSelectionListener { viewModel.onSelectionChanged(it) }
        }

        // Runs on each position change, and a null position disables the action button.
        autoRun {
            val selectedPosition = get(viewModel.selectedPosition)
            binding.egaYesnoPicker.selectedPosition = selectedPosition
            setViewState(AnamnesisViewState.ActionText(saveButtonText, selectedPosition != null))
        }
    }

    override fun canContinue(): Boolean = viewModel.selectedPosition.value != null

    override fun onActionButtonClicked(): Boolean {
        // With no selection nothing happens. Position 0 sends true, and position 1 sends false.
        viewModel.selectedPosition.value?.let { viewModel.onOptionConfirmed(it == 0) }
        return false
    }

    override fun navigateToAddItem(questionId: String) {
        findNavigator().push(AnamnesisAddItemFragmentBottomSheetNav(questionId))
    }

    override fun navigateToMultiSelectionList(sectionId: String?, formId: String) {
        // The question id is not passed; the list is opened for the section and form only.
        findNavigator().push(AnamnesisSelectionListBottomSheetNav(sectionLinkId = sectionId, formLinkId = formId))
    }

    /**
     * Unlike the multiple choice list, this sheet also receives the question id.
     */
    override fun navigateToSingleSelectionList(sectionId: String?, formId: String, questionId: String) {
        findNavigator().push(
            SingleChoiceListBottomSheetNav(sectionLinkId = sectionId, formLinkId = formId, questionLinkId = questionId)
        )
    }
}
