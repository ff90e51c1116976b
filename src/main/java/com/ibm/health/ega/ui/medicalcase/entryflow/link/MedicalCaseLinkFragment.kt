/*
 * A bottom sheet screen where the user picks medical cases for an entry link. A child list
 * fragment shows the cases and keeps the selection, and a presenter drives the screen through the
 * view methods here. onViewCreated puts the list fragment into its container. onStart sets up the
 * sheet and then binds the presenter, and onStop unbinds it. Tapping the bottom bar in its text
 * state calls presenter.onNext, and selectedMedicalCaseIds reads the ids from the list's current
 * selection.
 */
package com.ibm.health.ega.ui.medicalcase.entryflow.link

import android.os.Bundle
import android.view.View

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment

import com.ibm.health.common.android.utils.viewBinding
import com.ibm.health.common.navigation.android.findInHierarchyOrNull
import com.ibm.health.common.navigation.android.getArgs
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.common.list.EgaListFragment
import com.ibm.health.ega.ui.common.list.EgaListView
import com.ibm.health.ega.ui.databinding.EgaMedicalCaseLinkFragmentBinding
import com.ibm.health.ega.ui.di.egaDeps
import com.ibm.health.ui.CommonBaseFragment
import com.ibm.health.ui.bottomsheet.BottomSheet
import com.ibm.health.ui.bottomsheet.BottomSheetDelegate
import com.ibm.health.ui.dialog.EgaDialog
import com.ibm.health.ui.util.doReplaceFragment

import io.reactivex.Observable

class MedicalCaseLinkFragment : CommonBaseFragment(), MedicalCaseLinkView,
        EgaListView<MedicalCaseLinkPresentation> {

    /**
     * Read from the MedicalCaseLinkFragmentNav arguments on first access, so it must not be
     * touched before the arguments are attached.
     */
    override val medicalCaseEntryLink by lazy { getArgs<MedicalCaseLinkFragmentNav>().medicalCaseEntryLink }

    private val binding by viewBinding(EgaMedicalCaseLinkFragmentBinding::inflate)

    /**
     * Created once and reused, so the container replacement and every forwarding method below act
     * on the same list instance.
     */
    private val listFragment by lazy { EgaListFragment.createInstance<MedicalCaseLinkPresentation>(true) }
    /**
     * Built lazily from the egaDeps medical case use case and scheduler provider, so each fragment
     * instance gets one presenter across its start and stop cycles.
     */
    private val presenter by lazy {
        MedicalCaseLinkPresenter(
                egaDeps.medicalCase.useCase(),
                egaDeps.schedulerProvider
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The lambda supplies the lazily created list fragment as the content of the list
        // container.
        doReplaceFragment(
                childFragmentManager,
                R.id.ega_medical_case_link_list_container,
                "MedicalCaseLinkFragment",
                true
        ) {
            listFragment
        }
        bottomSheet()?.showCloseButton()
    }

    override fun onStart() {
        super.onStart()
        // These defaults are set before presenter.bind, so a title or bar state the presenter sets
        // during binding overrides them.
        bottomSheet()?.contentMode = BottomSheet.ContentMode.WRAP_CONTENT
        bottomSheet()?.title = getString(R.string.ega_cases_header)
        bottomSheetBarState(
                BottomSheet.BottomBarState.Text(
                        textToDisplay = getString(R.string.ega_add)
                )
        )
        presenter.bind(this)
    }

    override fun onStop() {
        // Paired with bind in onStart, so the presenter is attached only while the fragment is
        // started.
        presenter.unbind()
        super.onStop()
    }

    override fun setLoading(isLoading: Boolean) {
        // When loading ends, the bar always goes back to the add label, even if toggleViewState
        // had shown the OK label.
        bottomSheetBarState(
                if (isLoading) BottomSheet.BottomBarState.Loading
                else BottomSheet.BottomBarState.Text(getString(R.string.ega_add))
        )
    }

    override fun onBottomSheetFabClicked(bottomSheet: BottomSheet): Boolean {
        // Only the text state triggers the presenter, so taps during Loading do nothing, yet the
        // click is always reported as handled.
        when (bottomSheet.bottomBarState) {
            is BottomSheet.BottomBarState.Text -> presenter.onNext()
            else -> Unit
        }
        return true
    }

    override val selectedMedicalCaseIds: List<String>
        get() {
            // Maps the list's current selections to their ids, in the order getSelections returns
            // them, for example two selected cases give two ids.
            return listFragment.getSelections().map { it.id }
        }

    override fun setTitle(title: String) {
        bottomSheet()?.title = title
    }

    /**
     * True shows the no-data view, hides the list container and labels the bar OK; false does the
     * reverse and labels it add.
     */
    override fun toggleViewState(noMedicalCases: Boolean) {
        binding.egaMedicalCaseLinkNoData.isVisible = noMedicalCases
        binding.egaMedicalCaseLinkListContainer.isGone = noMedicalCases
        bottomSheetBarState(
                BottomSheet.BottomBarState.Text(
                        textToDisplay = if (noMedicalCases) {
                            getString(R.string.ega_ok)
                        } else {
                            getString(R.string.ega_add)
                        }
                )
        )
    }

    override fun dismissBottomSheet() {
        bottomSheet()?.dismissAllOverlays(true)
    }

    override fun onBottomSheetBackPressed() {
        // Ask before discarding only if the topmost child fragment requests a confirmation
        if ((childFragmentManager.fragments.last() as? BottomSheetDelegate)?.shouldShowConfirmationAlertBeforeBackPress() == true) {
            // The positive action finds this fragment through the hierarchy of the dialog's
            // argument and dismisses its sheet, while cancel leaves the sheet open.
            showDialog(
                    EgaDialog.Delete(
                            titleRes = R.string.ega_entry_discard_data_title,
                            messageRes = R.string.ega_entry_discard_data_message,
                            positiveButtonText = R.string.ega_entry_discard_data_yes_label,
                            negativeButtonText = R.string.ega_cancel,
                            positiveAction = {
                                it.findInHierarchyOrNull<MedicalCaseLinkFragment>()?.bottomSheet()?.dismissBottomSheet()
                            }
                    )
            )
        } else {
            bottomSheet()?.dismissBottomSheet()
        }
    }

    /**
     * This member and those below it forward to the child list fragment, so the presenter controls
     * the list through this fragment.
     */
    override fun hasMultipleSelection(): Boolean = listFragment.hasMultipleSelection()

    override fun showLoading() {
        listFragment.showLoading()
    }

    override fun hideLoading() {
        listFragment.hideLoading()
    }

    override fun displayList(list: List<MedicalCaseLinkPresentation>) {
        listFragment.displayList(list)
    }

    override fun observeItemClicks(): Observable<MedicalCaseLinkPresentation> = listFragment.observeItemClicks()

    override fun getSelections(): List<MedicalCaseLinkPresentation> = listFragment.getSelections()

    override fun clearSelection() {
        listFragment.clearSelection()
    }

    /**
     * Both always return true, so a parent that asks this fragment will show a confirmation before
     * back or cancel.
     */
    override fun shouldShowConfirmationAlertBeforeBackPress() = true

    override fun shouldShowConfirmationAlertBeforeCancelling() = true
}
