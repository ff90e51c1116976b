/*
 * Builds the single choice page, with a view model set up from many navigation arguments and an
 * adapter in SINGLE_CHOICE mode. The adapter reports nested rows and primary rows separately.
 * Three reactive blocks keep the rows, the add button's title and the action button's enabled
 * state in step with the view model. The view model's navigation events open the date page, the
 * add-item sheet or a nested single choice page, or go back.
 */
package com.ibm.health.ega.ui.anamnesis.entryflow.singlechoicelist

import android.os.Bundle
import android.view.View
import com.elvitro.reactivestate.android.autoRun
import com.elvitro.reactivestate.android.reactiveState
import com.elvitro.reactivestate.get
import com.ibm.health.common.android.utils.viewBinding
import com.ibm.health.common.navigation.android.findNavigator
import com.ibm.health.common.navigation.android.getArgs
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.anamnesis.entryflow.basic.AnamnesisQuestionFragment
import com.ibm.health.ega.ui.anamnesis.entryflow.basic.AnamnesisViewState
import com.ibm.health.ega.ui.anamnesis.entryflow.components.additem.AnamnesisAddItemFragmentBottomSheetNav
import com.ibm.health.ega.ui.anamnesis.entryflow.components.datepicker.AnamnesisDatePickerBottomSheetNav
import com.ibm.health.ega.ui.anamnesis.entryflow.components.selectionlist.adapter.AnamnesisSelectionListAdapter
import com.ibm.health.ega.ui.anamnesis.entryflow.components.selectionlist.adapter.AnamnesisSelectionListType
import com.ibm.health.ega.ui.anamnesis.entryflow.components.selectionlist.presentation.AnamnesisSelectionListPresentation
import com.ibm.health.ega.ui.databinding.EgaAnamnesisSelectionListFragmentBinding

/**
 * Single choice page of the anamnesis questionnaire. A nested entry opens its own single choice
 * page, whose choice comes back through [navigateBack].
 */
class SingleChoiceListFragment : AnamnesisQuestionFragment(), AnamnesisSingleChoiceListEvents {

    private val args by lazy { getArgs<SingleChoiceListFragmentNav>() }

    private val binding by viewBinding(EgaAnamnesisSelectionListFragmentBinding::inflate)

    /**
     * Of all the arguments, only the two selected titles get a default here: an empty string when
     * absent.
     */
    override val viewModel: AnamnesisSingleChoiceListViewModel by reactiveState {
        AnamnesisSingleChoiceListViewModel(
            isNested = args.isNested,
            questionIdFromCombinedQuestion = args.idFromCombinedQuestion,
            overridePreviousAnswers = args.overridePreviousAnswers,
            nestedTitle = args.nestedTitle,
            nestedSelectedItemTitle = args.nestedSelectedItemTitle.orEmpty(),
            selectedItemTitle = args.selectedItemTitle.orEmpty(),
            sectionId = sectionId,
            formId = formId,
            questionId = questionId,
            scope = scope
        )
    }

    /**
     * The nested listener casts to NestedPresentation, which throws ClassCastException if the
     * adapter reports any other row type there.
     */
    private val adapter by lazy {
        AnamnesisSelectionListAdapter(
            AnamnesisSelectionListType.SINGLE_CHOICE,
            onNestedItemClickListener = { onNestedItemClicked(it as AnamnesisSelectionListPresentation.NestedPresentation) },
            // The view model flips the flags on the shown items, so the rows are bound again here.
            onPrimaryItemClickListener = { viewModel.onItemClicked(it.title); binding.egaAnamnesisSelectRecyclerview.adapter?.notifyDataSetChanged() }
        )
    }

    override val saveButtonText: String by lazy { getString(R.string.ega_continue) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.egaAnamnesisSelectRecyclerview.adapter = adapter
        // GONE also removes the button from layout, so the list can use its space.
        binding.egaAnamnesisListAddButton.visibility = if (args.hideAddItem) View.GONE else View.VISIBLE
        // The click only notifies the view model; the sheet opens when navigateToAddItem is
        // called.
        binding.egaAnamnesisListAddButton.setOnClickListener { viewModel.onAddItemButtonClicked() }

        autoRun {
            adapter.displayList(get(viewModel.presentations))
        }
        autoRun {
            binding.egaAnamnesisListAddButton.title = get(viewModel.addItemText)
        }
        // The enabled state follows isViewValid, while canContinue below reads isItemSelected;
        // these are separate view model values.
        autoRun {
            setViewState(AnamnesisViewState.ActionText(saveButtonText, get(viewModel.isViewValid)))
        }
    }

    override fun canContinue(): Boolean = viewModel.isItemSelected

    override fun onActionButtonClicked(): Boolean {
        // The view model picks the next step, such as the date page, a nested page or going back,
        // and false is returned to the base class.
        viewModel.onNext()
        return false
    }

    /**
     * Both arguments are unused; this only calls the no-argument navigateBack of the base class.
     */
    override fun navigateBack(selectedItemTitle: String?, questionIdFromCombinedQuestion: String?) {
        navigateBack()
    }

    override fun navigateToDate(sectionId: String, questionId: String?, selectedItemTitle: String?, selectedLinkId: String?) {
        // The picked title and link id go to the date page, which hands them to its own view model
        // as selectedItem and selectedLinkId.
        findNavigator().push(AnamnesisDatePickerBottomSheetNav(sectionId, questionId, selectedItemTitle, selectedLinkId))
    }

    override fun navigateToAddItem(questionLinkId: String?) {
        findNavigator().push(AnamnesisAddItemFragmentBottomSheetNav(questionLinkId))
    }

    /**
     * The nested page uses the row's id as its question and this page's questionId as
     * idFromCombinedQuestion. Its view model receives that as questionIdFromCombinedQuestion.
     */
    override fun onNestedItemClicked(presentation: AnamnesisSelectionListPresentation.NestedPresentation) {
        findNavigator().push(
            SingleChoiceListBottomSheetNav(
                sectionLinkId = sectionId,
                formLinkId = formId,
                isNested = true,
                questionLinkId = presentation.id,
                nestedTitle = presentation.title,
                idFromCombinedQuestion = questionId
            )
        )
    }
}
