/*
 * Builds the multiple choice page from a view model, an adapter fixed to MULTI_CHOICE and an add
 * button. The view model is built from navigation arguments and the inherited section, form and
 * question ids. Two reactive blocks keep the rows and the add button's title in step with the view
 * model. Continue and add clicks both go to the view model. navigateToAddItem, from the events
 * interface, opens the add-item sheet.
 */
package com.ibm.health.ega.ui.anamnesis.entryflow.components.selectionlist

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
import com.ibm.health.ega.ui.anamnesis.entryflow.components.additem.AnamnesisAddItemFragmentBottomSheetNav
import com.ibm.health.ega.ui.anamnesis.entryflow.components.selectionlist.adapter.AnamnesisSelectionListAdapter
import com.ibm.health.ega.ui.anamnesis.entryflow.components.selectionlist.adapter.AnamnesisSelectionListType
import com.ibm.health.ega.ui.databinding.EgaAnamnesisSelectionListFragmentBinding

/**
 * Multiple choice page of the anamnesis questionnaire. Rows toggle their own selection; the
 * selected rows are stored when the user continues.
 */
internal class AnamnesisSelectionListFragment : AnamnesisQuestionFragment(), AnamnesisSelectionListEvents {

    private val args by lazy { getArgs<AnamnesisSelectionListFragmentNav>() }

    private val binding by viewBinding(EgaAnamnesisSelectionListFragmentBinding::inflate)

    override val viewModel: AnamnesisSelectionListViewModel by reactiveState {
        AnamnesisSelectionListViewModel(
            nestedTitle = args.nestedTitle,
            isNested = args.isNested,
            sectionId = sectionId,
            formId = formId,
            questionId = questionId,
            scope = scope
        )
    }

    /**
     * Lazy, so it is created in onViewCreated; MULTI_CHOICE lets rows toggle on their own instead
     * of replacing one another.
     */
    private val adapter by lazy { AnamnesisSelectionListAdapter(AnamnesisSelectionListType.MULTI_CHOICE) }

    override val saveButtonText: String by lazy { getString(R.string.ega_continue) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.egaAnamnesisSelectRecyclerview.adapter = adapter
        // The click only notifies the view model; the sheet opens when navigateToAddItem is
        // called.
        binding.egaAnamnesisListAddButton.setOnClickListener { viewModel.onAddItemButtonClicked() }

        // Tracks only presentations, so a change of the add text does not redraw the list.
        autoRun {
            adapter.displayList(get(viewModel.presentations))
        }
        // Kept in its own block so a list change does not reset the button title.
        autoRun {
            binding.egaAnamnesisListAddButton.title = get(viewModel.addItemText)
        }
    }

    override fun onActionButtonClicked(): Boolean {
        // Storing the selected rows is left to the view model, and false is returned to the base
        // class.
        viewModel.onContinueClicked()
        return false
    }

    /**
     * A null question id opens the add-item sheet without one.
     */
    override fun navigateToAddItem(questionLinkId: String?) {
        findNavigator().push(AnamnesisAddItemFragmentBottomSheetNav(questionLinkId))
    }
}
