/*
 * Hosts the medication edit flow inside a bottom sheet and leaves the choice of editor to its
 * presenter. On start it sizes and titles the sheet, then binds the presenter, which calls back
 * into showAbdaMedicationEdit or showManuallyAddedMedicationEdit. Each of these replaces the sheet
 * content with the matching editor fragment for the same entry id, without a back stack entry. The
 * presenter is unbound on stop, and a dismiss action from the sheet is forwarded so the presenter
 * can clear its stored entity.
 */
package com.ibm.health.ega.ui.medication.edit

import com.ibm.health.common.android.utils.viewBinding
import com.ibm.health.common.navigation.android.FragmentNav
import com.ibm.health.common.navigation.android.getArgs
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.databinding.EgaMedicationEditBinding
import com.ibm.health.ega.ui.di.getEgaDeps
import com.ibm.health.ega.ui.medication.entryflow.manual.summary.ManualMedicationSummaryFragmentNav
import com.ibm.health.ega.ui.medication.entryflow.scan.allinput.MedicationScanAllInputFragmentNav
import com.ibm.health.ui.CommonBaseFragment
import com.ibm.health.ui.R as UiR
import com.ibm.health.ui.bottomsheet.BottomSheet
import com.ibm.health.ui.bottomsheet.BottomSheetDelegate
import com.ibm.health.ui.util.setAnimations

class MedicationEditFragment : CommonBaseFragment(), MedicationEditView, BottomSheetDelegate {

    private val binding: EgaMedicationEditBinding by viewBinding(EgaMedicationEditBinding::inflate)

    /**
     * Created lazily on first access, so one presenter instance serves every start and stop cycle
     * of this fragment.
     */
    private val presenter: MedicationEditPresenter by lazy {
        MedicationEditPresenter(
                getEgaDeps().medication.store(),
                getEgaDeps().medication.mapper(),
                getEgaDeps().medication.interactor(),
                getEgaDeps().schedulerProvider
        )
    }

    /**
     * Read from the navigation arguments on first access; the presenter reads it through the view
     * interface when it loads the entry.
     */
    override val entryId: String by lazy {
        getArgs<MedicationEditFragmentNav>().entryId
    }

    override fun onStart() {
        super.onStart()
        bottomSheet()?.contentMode = BottomSheet.ContentMode.MATCH_PARENT
        bottomSheet()?.title = getString(R.string.ega_medication_edit_title)
        // Binding comes after the sheet setup, so the sheet is already sized and titled before the
        // presenter can swap in an editor or dismiss it.
        presenter.bind(this)
    }

    override fun onStop() {
        presenter.unbind()
        super.onStop()
    }

    override fun showAbdaMedicationEdit() {
        presentOnBottomSheetWithoutBackStack(MedicationScanAllInputFragmentNav(entryId))
    }

    override fun showManuallyAddedMedicationEdit() {
        presentOnBottomSheetWithoutBackStack(ManualMedicationSummaryFragmentNav(entryId))
    }

    /**
     * Forwarded so the presenter removes the stored medication entity when the user closes the
     * sheet.
     */
    override fun onBottomSheetDismissActionTriggered() {
        presenter.onBottomSheetDismissed()
    }

    override fun dismissBottomSheet(refreshRequested: Boolean) {
        bottomSheet()?.dismissBottomSheet(refreshRequested)
    }

    // Replaces the bottom sheet content without adding a back stack entry.
    private fun presentOnBottomSheetWithoutBackStack(fragmentNav: FragmentNav) {
        // Runs on the sheet's own fragment manager and does nothing when no bottom sheet is
        // attached; the new fragment is tagged with its nav class name.
        bottomSheet()?.executeOnBottomSheetFragmentManager {
            it.beginTransaction()
                    .setAnimations(
                            UiR.animator.ega_show,
                            UiR.animator.ega_hide,
                            UiR.animator.ega_show,
                            UiR.animator.ega_hide
                    )
                    .replace(UiR.id.ega_roundedsheet_content, fragmentNav.build(), fragmentNav::class.java.name)
                    .commit()
        }
    }

    override fun onBottomSheetFabClicked(bottomSheet: BottomSheet): Boolean = false
}
