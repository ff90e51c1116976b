/*
 * Hosts the anamnesis entry step inside a bottom sheet and waits while a presenter loads the
 * questionnaire and its response. When the presenter reports the first section, the fragment
 * replaces itself with the questions list for that section. The presenter is bound in onStart and
 * unbound in onStop, so its work follows the fragment's started state.
 */
package com.ibm.health.ega.ui.anamnesis.entryflow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.anamnesis.entryflow.questionslist.AnamnesisQuestionsListFragmentNav
import com.ibm.health.ega.ui.di.getEgaDeps
import com.ibm.health.ui.CommonBaseFragment
import com.ibm.health.ui.bottomsheet.BottomSheet
import com.ibm.health.ui.bottomsheet.BottomSheetDelegate

internal class GetAndSaveQuestionnaireFragment : CommonBaseFragment(),
    GetAndSaveQuestionnaireView, BottomSheetDelegate {

    /**
     * Built lazily on first use in onStart, so the same presenter is reused and bound again after
     * each stop and start.
     */
    private val presenter by lazy {
        GetAndSaveQuestionnairePresenter(
            getEgaDeps().anamnesis.getAndSaveQuestionnaireUseCase(),
            getEgaDeps().anamnesis.getAndSaveResponseUseCase(),
            getEgaDeps().schedulerProvider
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        inflater.inflate(
            R.layout.ega_anamnesis_getandsavequestionnaire_fragment,
            container,
            false
        )

    override fun navigateToSection(nextLinkId: String) {
        // The top back stack entry is popped before presenting, so the questions list takes the
        // place of this loading step instead of stacking above it; without a bottom sheet both
        // calls are skipped.
        bottomSheet()?.executeOnBottomSheetFragmentManager {
            it.popBackStack()
        }

        bottomSheet()?.presentOnBottomSheet(
            AnamnesisQuestionsListFragmentNav(
                nextLinkId
            ).build()
        )
    }

    override fun onStart() {
        super.onStart()

        // consider content is always fully match_parent
        bottomSheet()?.contentMode = BottomSheet.ContentMode.MATCH_PARENT
        // hide bottom bar
        bottomSheet()?.bottomBarState = BottomSheet.BottomBarState.Gone

        // Bound only after the bottom sheet is configured, and each bind starts the load again.
        presenter.bind(this)
    }

    override fun onStop() {
        presenter.unbind()
        super.onStop()
    }


    /**
     * Returns true for every FAB click and does nothing else.
     */
    override fun onBottomSheetFabClicked(bottomSheet: BottomSheet): Boolean {
        return true
    }

    override fun shouldShowConfirmationAlertBeforeCancelling(): Boolean = true

}
