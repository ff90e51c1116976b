/*
 * Shows the answers already given in one anamnesis section as a list with per-row delete and an
 * add action. It also sends the view model's navigation requests to bottom sheets. The view model
 * is built from navigation arguments plus the inherited ids. A reactive block passes its
 * overviewList to the adapter whenever the list changes. refresh asks the view model to reload the
 * answers, and the new list then reaches the adapter through that same block.
 */
package com.ibm.health.ega.ui.anamnesis.entryflow.components.overviewlist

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
import com.ibm.health.ega.ui.anamnesis.entryflow.singlechoicelist.SingleChoiceListBottomSheetNav
import com.ibm.health.ega.ui.common.util.Refreshable
import com.ibm.health.ega.ui.databinding.EgaAnamnesisOverviewListFragmentBinding

/**
 * Lists the answers given in one anamnesis section; entries can be deleted and new ones added.
 */
class AnamnesisOverviewListFragment : AnamnesisQuestionFragment(), AnamnesisOverviewListEvents, Refreshable {

    private val args by lazy { getArgs<AnamnesisOverviewListFragmentNav>() }

    private val binding by viewBinding(EgaAnamnesisOverviewListFragmentBinding::inflate)

    override val viewModel: AnamnesisOverviewListViewModel by reactiveState {
        AnamnesisOverviewListViewModel(
            answerId = args.answersLinkId,
            canAddCustomItem = args.canAddCustomItem,
            isCombined = args.isCombined,
            sectionId = sectionId,
            formId = formId,
            questionId = questionId,
            scope = scope
        )
    }

    /**
     * Lazy because the listeners reach into viewModel. A delete event acts only when its item is a
     * DeleteItemPresentation, and other row types are ignored. The row position is sent along so
     * the view model can tell which entry was removed.
     */
    private val adapter by lazy {
        AnamnesisOverviewListAdapter(
            onDeleteItemListener = { event ->
                (event.item as? AnamnesisOverviewListPresentation.DeleteItemPresentation)?.let {
                    viewModel.removeAnswer(it, event.position)
                }
            },
            onItemAddListener = { viewModel.onAddItemClicked() }
        )
    }

    /**
     * Replaces the base button text with continue.
     */
    override val saveButtonText: String by lazy { getString(R.string.ega_continue) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.egaAnamnesisOverviewRecyclerview.adapter = adapter
        // Runs again on each change of overviewList and hands the whole list to the adapter.
        autoRun {
            adapter.displayList(get(viewModel.overviewList))
        }
    }

    /**
     * Called from outside through Refreshable; the reload reaches the screen through the autoRun
     * block above.
     */
    override fun refresh() {
        viewModel.loadAnswers()
    }

    override fun onActionButtonClicked(): Boolean {
        // The view model decides the next step, and false is returned to the base class.
        viewModel.onDataConfirmed()
        return false
    }

    /**
     * Any of the ids may be null and is passed to the sheet unchanged.
     */
    override fun navigateToSingleSelectionList(sectionId: String?, formId: String?, questionId: String?) {
        findNavigator().push(
            SingleChoiceListBottomSheetNav(sectionLinkId = sectionId, formLinkId = formId, questionLinkId = questionId)
        )
    }

    /**
     * The add-item sheet receives only the question id, which may be null.
     */
    override fun navigateToAddCustomItem(questionLinkId: String?) {
        findNavigator().push(AnamnesisAddItemFragmentBottomSheetNav(questionLinkId))
    }
}
