/*
 * Shows one medical case: a header with title and subtitle, an optional note, and a list of the
 * case's entries, plus an edit/delete menu. The activity holds no data logic; the presenter is
 * bound in onResume and unbound in onPause, and in between it pushes data through the display and
 * set methods. It also calls the open methods to start the detail screen for each entry type. Row
 * events from the adapter and header menu picks flow back to the presenter, which decides what the
 * activity shows or opens next.
 */
package com.ibm.health.ega.ui.medicalcase.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.view.ViewCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.ibm.health.common.navigation.android.findInHierarchyOrNull
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.appointment.detail.AppointmentDetailActivity
import com.ibm.health.ega.ui.common.detailview.util.DetailActivityUtil
import com.ibm.health.ega.ui.condition.detail.ConditionDetailActivity
import com.ibm.health.ega.ui.databinding.EgaMedicalCaseDetailActivityBinding
import com.ibm.health.ega.ui.di.egaDeps
import com.ibm.health.ega.ui.document.detail.DocumentDetailActivity
import com.ibm.health.ega.ui.encounter.ambulant.EncounterAmbulantDetailActivity
import com.ibm.health.ega.ui.encounter.dental.EncounterDentalDetailActivity
import com.ibm.health.ega.ui.encounter.hospital.EncounterHospitalDetailActivity
import com.ibm.health.ega.ui.medicalcase.edit.MedicalCaseEditBottomSheetNav
import com.ibm.health.ega.ui.medication.detail.MedicationDetailActivity
import com.ibm.health.ega.ui.medication.plan.details.MedicationPlanDetailActivity
import com.ibm.health.ega.ui.timeline.TimelinePayloadType
import com.ibm.health.ui.CommonBaseActivity
import com.ibm.health.ui.bottomsheet.BottomSheetActivity
import com.ibm.health.ui.decorations.EgaDividerItemDecoration
import com.ibm.health.ui.errorhandling.SharedErrorHandler
import com.ibm.health.ui.popupmenu.EgaPopupMenu

class MedicalCaseDetailActivity : CommonBaseActivity(), MedicalCaseDetailView, BottomSheetActivity {

    companion object {
        /**
         * The id must end up under the "EntryId" extra, because medicalCaseId reads it from there
         * and throws if it is missing.
         */
        fun createIntent(medicalCaseId: String, context: Context): Intent {
            return DetailActivityUtil.intent(
                    medicalCaseId,
                    MedicalCaseDetailActivity::class.java,
                    context
            )
        }
    }

    /**
     * LazyThreadSafetyMode.NONE skips locking, which is fine only while the binding is touched on
     * the main thread. It is first inflated when onCreate reaches binding.detailViewFrame.
     */
    override val binding: EgaMedicalCaseDetailActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
        EgaMedicalCaseDetailActivityBinding.inflate(layoutInflater)
    }

    /**
     * Created on first use, which reads medicalCaseId once. A missing id therefore fails here with
     * IllegalStateException, and the presenter keeps the id it saw at that moment.
     */
    internal val presenter: MedicalCaseDetailPresenter by lazy {
        MedicalCaseDetailPresenter(
                medicalCaseId,
                egaDeps.medicalCase.useCase(),
                egaDeps.schedulerProvider
        )
    }

    /**
     * Each row callback goes straight to a presenter method, so building the adapter also builds
     * the presenter.
     */
    private val adapter: MedicalCaseEntriesAdapter by lazy {
        MedicalCaseEntriesAdapter(
                presenter::onItemClicked,
                presenter::onItemMenuOpened,
                presenter::onRemoveClicked,
                presenter::onRefresh
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Menu picks are matched by their text resource. Edit goes to presenter.onEditAction,
        // delete goes to presenter.onDeleteAction, and any other item is ignored.
        binding.detailViewFrame.run {
            setupToolbar(this@MedicalCaseDetailActivity, true)
            setupHeader(
                    popupItems = listOf(
                            EgaPopupMenu.Item(R.string.ega_entry_edit_label, com.ibm.health.ui.R.drawable.ega_common_edit),
                            EgaPopupMenu.Item(R.string.ega_entry_delete_label, com.ibm.health.ui.R.drawable.ega_common_delete)
                    ),
                    popupItemClickListener = { menuEntry ->
                        when (menuEntry.textRes) {
                            R.string.ega_entry_edit_label -> presenter.onEditAction()
                            R.string.ega_entry_delete_label -> presenter.onDeleteAction()
                        }
                    },
                    scope = lifecycleScope
            )
        }

        binding.egaMedicalCaseEntries.run {
            layoutManager = LinearLayoutManager(context)
            // The qualified reference is needed because inside run, a bare `adapter` would resolve
            // to the RecyclerView's own adapter property.
            adapter = this@MedicalCaseDetailActivity.adapter
            addItemDecoration(
                    EgaDividerItemDecoration(context, LinearLayoutManager.VERTICAL, R.layout.ega_medical_case_entries_item)
            )
            ViewCompat.setNestedScrollingEnabled(this, false)
        }
    }

    /**
     * Takes the same reload path as the adapter's refresh callback.
     */
    override fun onRequestRefresh() {
        presenter.onRefresh()
    }

    override fun onResume() {
        super.onResume()
        // The presenter is bound only while resumed. onPause unbinds before calling super, so
        // presenter callbacks never reach a paused screen.
        presenter.bind(this)
    }

    override fun onPause() {
        presenter.unbind()
        super.onPause()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the intent makes medicalCaseId return the new extra. A presenter that already
        // exists keeps the id it captured.
        setIntent(intent)
    }

    /**
     * Read from the current intent on every access, not cached.
     */
    override val medicalCaseId: String
        get() = intent.extras?.getString("EntryId")
                ?: throw IllegalStateException("No medical case id was passed to MedicalCase DetailView")

    override fun openAppointmentDetail(itemId: String) =
            startActivity(AppointmentDetailActivity.createIntent(itemId, this))

    override fun openEncounterAmbulantDetail(itemId: String) =
            startActivity(EncounterAmbulantDetailActivity.createIntent(itemId, this))

    override fun openEncounterDentalDetail(itemId: String) =
            startActivity(EncounterDentalDetailActivity.createIntent(itemId, this))

    override fun openDisabilityDetail(itemId: String) =
            startActivity(ConditionDetailActivity.createIntent(itemId, this))

    override fun openDocumentDetail(itemId: String) =
            startActivity(DocumentDetailActivity.createIntent(itemId, this))

    override fun openHospitalDetail(itemId: String) =
            startActivity(EncounterHospitalDetailActivity.createIntent(itemId, this))

    override fun openMedicationDispenseDetail(itemId: String) =
            startActivity(MedicationDetailActivity.createIntent(itemId, this))

    /**
     * Unlike the other factories, this one takes the context first.
     */
    override fun openMedicationPlanDetail(itemId: String) =
            startActivity(MedicationPlanDetailActivity.createIntent(this, itemId))

    override fun displayMedicalEntries(list: List<MedicalCaseEntriesPresentation>) {
        adapter.displayMedicalEntries(list)
    }

    override fun displayMedicalCaseEntry(
            presentation: MedicalCaseEntriesPresentation,
            closeSwipeMenu: TimelinePayloadType.CloseSwipeMenu
    ) {
        adapter.displayMedicalCaseEntry(presentation, closeSwipeMenu)
    }

    override fun setDetailViewHeaderInfo(
            title: String?,
            count: String?,
            dates: String?,
            isUploadedData: Boolean?
    ) {
        // A null title becomes an empty header title.
        binding.detailViewFrame.setHeaderTitle(title ?: "")
        // Null and blank parts are dropped before joining. For example, count "3" with null dates
        // gives "3", while count "3" with dates "Jan–Mar" gives "3\nJan–Mar".
        binding.detailViewFrame.setHeaderSubtitle(
                listOfNotNull(count, dates).filterNot(String::isBlank).joinToString("\n")
        )
    }

    override fun setNoteValue(value: String?) {
        // The container is hidden for null, "" or "   ", but the text is still assigned as given.
        binding.egaMedicalCaseDetailNoteContainer.isVisible = !value.isNullOrBlank()
        binding.egaMedicalCaseDetailNote.text = value
    }

    override fun close() {
        finish()
    }

    override fun toggleEmptyState(visible: Boolean) {
        // The empty state and the entries container are always toggled in opposite directions, so
        // only one of them is visible.
        binding.egaMedicalCaseDetailEmptyState.isVisible = visible
        binding.egaMedicalCaseEntriesContainer.isGone = visible
    }

    override fun showMedicalCaseEditSheet() {
        // Opens the edit sheet for the same case id this screen reads from its intent.
        navigator.push(MedicalCaseEditBottomSheetNav(medicalCaseId))
    }

    override fun onError(error: Throwable) {
        // The lambda looks up this activity through findInHierarchyOrNull and closes it. If the
        // lookup returns null, nothing happens.
        SharedErrorHandler.onError(supportFragmentManager, error) {
            this.findInHierarchyOrNull<MedicalCaseDetailActivity>()?.close()
        }
    }
}
