/*
 * Shows one medication entry and acts as the view that MedicationDetailPresenter drives. The
 * presenter pushes display values into the setter methods, and each setter writes one bound view
 * or hides it. User actions (menu, header buttons, back press, dialog results) go back to the
 * presenter, which answers with navigation pushes, a refresh or close(). The presenter is bound in
 * onStart, refreshed in onResume and unbound in onStop. Its view calls therefore only arrive while
 * the activity is at least started.
 */
package com.ibm.health.ega.ui.medication.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.addCallback
import androidx.annotation.StringRes
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.elvitro.reactivestate.android.autoRun
import com.elvitro.reactivestate.get
import com.ibm.ega.android.communication.models.items.Dosage
import com.ibm.ega.android.communication.models.items.MedicationDaytime
import com.ibm.ega.android.communication.models.items.Period
import com.ibm.ega.android.communication.models.items.Repeat
import com.ibm.health.common.navigation.android.findInHierarchyOrNull
import com.ibm.health.contract.components.DialogBus
import com.ibm.health.contract.components.DialogDistributor
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.common.detailview.util.DetailActivityUtil
import com.ibm.health.ega.ui.databinding.EgaMedicationDetailActivityBinding
import com.ibm.health.ega.ui.di.getEgaDeps
import com.ibm.health.ega.ui.medicalcase.detail.MedicalCaseDetailActivity
import com.ibm.health.ega.ui.medicalcase.entryflow.link.MedicalCaseEntryLink
import com.ibm.health.ega.ui.medicalcase.entryflow.link.MedicalCaseLinkBottomSheetNav
import com.ibm.health.ega.ui.medication.edit.MedicationEditBottomSheetNav
import com.ibm.health.ega.ui.medication.extension.ActiveMedicationCallBacks
import com.ibm.health.ega.ui.medication.extension.edit.MedicationExtensionEditBottomSheetNav
import com.ibm.health.ega.ui.medication.extension.model.getDisplayString
import com.ibm.health.ega.ui.medication.extension.ui.ExtensionAlertBottomSheetNav
import com.ibm.health.ega.ui.medication.model.ActiveCompositionTracking
import com.ibm.health.ega.ui.medication.reminder.tracking.MedicationTrackingDialog
import com.ibm.health.ui.CommonBaseActivity
import com.ibm.health.ui.MedicalCaseEntryPresentation
import com.ibm.health.ui.detailview.header.EgaDetailViewHeader
import com.ibm.health.ui.detailview.header.config.DetailHeaderConfigurationDelegate
import com.ibm.health.ui.detailview.header.config.DetailHeaderConfigurer
import com.ibm.health.ui.errorhandling.SharedErrorHandler
import com.ibm.health.ui.popupmenu.EgaPopupMenu
import kotlin.LazyThreadSafetyMode

/**
 * Header configuration and dialog distribution are supplied by delegation to a new
 * DetailHeaderConfigurationDelegate and DialogBus created for each activity instance, so no such
 * state is shared between screens.
 */
internal class MedicationDetailActivity : CommonBaseActivity(), MedicationDetailView, ActiveMedicationCallBacks,
    DetailHeaderConfigurer by DetailHeaderConfigurationDelegate(), EgaDetailViewHeader.BackButtonListener,
    DialogDistributor by DialogBus() {

    /**
     * Forwards explicitly to the MedicationDetailView default implementation, so tab selection
     * behaves as that interface defines it.
     */
    override fun selectTab(tabToOpen: String?) {
        super<MedicationDetailView>.selectTab(tabToOpen)
    }

    override val medicalCaseContainer: View get() = binding.egaMedicalCaseContainer

    /**
     * Read from the intent on every access rather than cached. An intent without an "EntryId"
     * string throws IllegalStateException through error() at the first read, which happens when
     * the presenter is first built.
     */
    private val entryId: String
        get() = intent.extras?.getString("EntryId")
                ?: error("No id was passed to Medication DetailView")

    /**
     * Built lazily on first access, so entryId and all dependencies are resolved then and not at
     * construction. lifecycleScope ties the presenter's coroutine work to this activity's
     * lifecycle.
     */
    internal val presenter: MedicationDetailPresenter by lazy {
        MedicationDetailPresenter(
            entryId = entryId,
            medicationMapper = getEgaDeps(this).medication.mapper(),
            medicationInteractor = getEgaDeps(this).medication.interactor(),
            getMedicationUseCase = getEgaDeps(this).medication.getMedicationUseCase(),
            getMedicationDetailPresentationUseCase = getEgaDeps(this).medication.getMedicationDetailPresentationUseCase(),
            medicationReminderWatchStatusUseCase = getEgaDeps(this).useCases.medicationReminderWatchStatusUseCase(),
            medicationReminderWatchTimingUseCase = getEgaDeps(this).useCases.medicationReminderWatchTimingUseCase(),
            activeMedicationUseCase = getEgaDeps(this).useCases.activeMedicationUseCase(),
            deleteMedicationUseCase = getEgaDeps(this).medication.deleteMedicationUseCase(),
            compositionTrackingUseCase = getEgaDeps(this).useCases.compositionTrackingUseCase(),
            store = getEgaDeps(this).medication.store(),
            scheduler = getEgaDeps(this).schedulerProvider,
            scope = lifecycleScope,
        )
    }

    /**
     * NONE skips synchronization, so the binding must only be created and read from a single
     * thread.
     */
    override val binding: EgaMedicationDetailActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
        EgaMedicationDetailActivityBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.egaDetailViewFrame.setupToolbar(this, true)

        // Re-runs whenever presenter.isLoading changes, keeping the loading indicator in step with
        // the presenter's state. This is also the point where the lazy presenter is first created.
        autoRun { setLoading(get(presenter.isLoading)) }

        // System back presses are routed to the presenter instead of finishing directly; the
        // presenter decides whether to call close().
        onBackPressedDispatcher.addCallback { presenter.onBackButtonClicked() }

        // Receives the reminder times and the tracking state chosen in the tracking dialog
        supportFragmentManager.setFragmentResultListener(
            "MedicationTrackingDialog.ResultKey",
            this
        ) { _, bundle ->
            val timings: HashMap<String, MedicationDaytime> = bundle.getSerializable("MedicationTrackingDialog.ResultKey.Times") as HashMap<String, MedicationDaytime>
            // getBoolean yields false when the key is absent, so a result without this flag is
            // treated as tracking switched off.
            val status = bundle.getBoolean("MedicationTrackingDialog.ResultKey.Checked")

            presenter.onMedicationTrackingStatusChange(
                timings,
                status
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // Binding in onStart and unbinding in onStop keeps presenter callbacks off the view while
        // it is not visible.
        presenter.bind(this)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, so changes made in pushed sheets or other
        // activities are reloaded.
        presenter.refresh()
    }

    override fun onStop() {
        super.onStop()
        presenter.unbind()
    }

    override fun setDetailViewHeaderInfo(title: String, subtitle: String) {
        binding.egaDetailViewFrame.run {
            setHeaderTitle(title)
            setHeaderSubtitle(subtitle)
        }
    }

    override fun setHint(value: String?) {
        // Each setter passes a nullable value, so a null hides the row instead of showing an empty
        // field.
        binding.egaMedicationDetailHint.setValueOrHide(value)
    }

    override fun setPractitioner(value: String?) {
        binding.egaMedicationDetailDoctor.setValueOrHide(value)
    }

    override fun setPrescriptionInfo(value: String?) {
        binding.egaMedicationDetailPrescription.setValueOrHide(value)
    }

    override fun setManufacturer(value: String?) {
        binding.egaMedicationDetailManufacturer.setValueOrHide(value)
    }

    override fun setDosageForm(value: String?) {
        binding.egaMedicationDetailDosageform.setValueOrHide(value)
    }

    override fun setIngredients(value: String?) {
        binding.egaMedicationDetailIngredients.setValueOrHide(value)
    }

    override fun setPznNumber(value: String?) {
        binding.egaMedicationDetailPzn.setValueOrHide(value)
    }

    override fun setPackageSize(value: String?) {
        binding.egaMedicationDetailPackageSize.setValueOrHide(value)
    }

    override fun setQuantityValue(value: String?) {
        binding.egaMedicationDetailQuantity.setValueOrHide(value)
    }

    override fun setPharmacyInfo(value: String?) {
        binding.egaMedicationDetailPharmacy.setValueOrHide(value)
    }

    override fun setNoteText(value: String?) {
        binding.egaMedicationDetailNote.setValueOrHide(value)
    }

    override fun setPurchaseDate(value: String?) {
        binding.egaMedicationDetailPurchase.setValueOrHide(value)
    }

    override fun startAddToActiveMedication(
        medicationId: String,
        medicationName: String,
        displayHint: String?
    ) {
        // The sheet receives the id this screen was opened with (entryId) and the header's title,
        // not the medicationId and medicationName arguments (the presenter passes no name).
        navigator.push(
            ExtensionAlertBottomSheetNav(
                entryId = entryId,
                title = getString(R.string.ega_active_medication_input_title, binding.egaDetailViewFrame.getHeaderTitle()),
                displayHint = displayHint
            )
        )
    }

    override fun showExtensionEditBottomSheet(
        entryId: String,
        displayHint: String?,
        period: Period?,
        dosages: List<Dosage>
    ) {
        // The entryId used here is this method's parameter, which shadows the entryId property
        // read from the intent.
        navigator.push(
            MedicationExtensionEditBottomSheetNav(
                entryId = entryId,
                title = getString(R.string.ega_active_medication_input_title, binding.egaDetailViewFrame.getHeaderTitle()),
                displayHint = displayHint,
                period = period,
                dosages = dosages
            )
        )
    }

    /**
     * Makes the container visible before filling it, and each tag tap opens the medical case
     * detail screen for that tag's id.
     */
    override fun showMedicalCaseTags(tags: List<MedicalCaseEntryPresentation>) {
        with(binding.egaMedicalCaseContainer) {
            isVisible = true
            setMedicalCaseTags(tags) {
                showMedicalCaseDetailActivity(it)
            }
        }
    }

    override fun showMedicalCaseLinkBottomSheet(entry: MedicalCaseEntryLink) {
        navigator.push(MedicalCaseLinkBottomSheetNav(entry))
    }

    /**
     * Both refresh callbacks route to presenter.refresh(), so completing an external flow reloads
     * the whole entry.
     */
    override fun onRequestRefresh() {
        presenter.refresh()
    }

    override fun showMedicationEditMode(medicationId: String) {
        navigator.push(MedicationEditBottomSheetNav(medicationId))
    }

    override fun setupActiveHeader(
        enableAddReminders: Boolean,
        hasIndividualReminders: Boolean,
        onAddClicked: () -> Unit,
        onEditClicked: () -> Unit,
        onRemoveClicked: () -> Unit,
    ) {
        // The add button appears only when reminders may be added. When shown, it is registered as
        // the frame's bottom view and its click calls onAddClicked.
        with(binding.egaMedicationDetailHeaderAdd) {
            if (enableAddReminders) {
                isVisible = true
                binding.egaDetailViewFrame.setBottomView(this)
                setClickAction { onAddClicked.invoke() }
            } else {
                isGone = true
            }
        }

        // The intake header is registered as the bottom view after the add button. When both flags
        // are true, this is the later setBottomView call. Its left and right buttons call
        // onEditClicked and onRemoveClicked.
        with(binding.egaMedicationDetailHeaderIntake) {
            if (hasIndividualReminders) {
                isVisible = true
                binding.egaDetailViewFrame.setBottomView(this)

                setLeftButtonAction { onEditClicked.invoke() }
                setRightButtonAction { onRemoveClicked.invoke() }
            } else {
                isGone = true
            }
        }

        // The daytime counts and the interval row are mutually exclusive. For example,
        // enableAddReminders=true and hasIndividualReminders=false shows the add button and the
        // interval row, and hides the intake header and the daytimes.
        binding.egaMedicationDetailDaytimes.isVisible = hasIndividualReminders
        binding.egaMedicationDetailTakingInterval.isGone = !hasIndividualReminders
    }

    override fun setIntakeQuantity(
        morningCount: Int,
        noonCount: Int,
        eveningCount: Int,
        nightCount: Int,
    ) {
        // Forces the daytime row visible even if setupActiveHeader hid it, so whichever of the two
        // is called last decides its visibility.
        binding.egaMedicationDetailDaytimes.isVisible = true

        setMedicationDosingDetails(binding.egaMedicationDetailMorning, R.string.ega_medication_plan_morning_label, morningCount)
        setMedicationDosingDetails(binding.egaMedicationDetailNoon, R.string.ega_medication_plan_noon_label, noonCount)
        setMedicationDosingDetails(binding.egaMedicationDetailEvening, R.string.ega_medication_plan_evening_label, eveningCount)
        setMedicationDosingDetails(binding.egaMedicationDetailNight, R.string.ega_medication_plan_night_label, nightCount)
    }

    private fun setMedicationDosingDetails(
        view: TextView,
        @StringRes daytimeTextResource: Int,
        count: Int,
    ) {
        // The visible text is only the number. The content description adds the daytime label for
        // screen readers, e.g. count 2 with the morning label reads "<morning label>: 2".
        view.text = count.toString()
        view.contentDescription = resources.getString(daytimeTextResource) + ": " + count
    }

    /**
     * The dialog's choices come back through the fragment result listener registered in onCreate,
     * not through a return value.
     */
    override fun showCompositionTrackingDialog(activeCompositionTracking: List<ActiveCompositionTracking>) {
        MedicationTrackingDialog.createInstance(activeCompositionTracking).run {
            show(supportFragmentManager)
        }
    }

    override fun setIntakeInterval(repeat: Repeat?) {
        // A null repeat or a null display string hides the interval row.
        binding.egaMedicationDetailTakingInterval.setValueOrHide(repeat?.getDisplayString())
    }

    override fun setupMenu(isMedicationPlan: Boolean, isSelfAdded: Boolean) {
        // Medication-plan entries get no edit/delete popup at all; only other entries can be
        // edited or deleted from the header.
        if (isMedicationPlan.not()) {
            binding.egaDetailViewFrame.setupHeader(
                popupItems = listOf(
                    EgaPopupMenu.Item(R.string.ega_entry_edit_label, com.ibm.health.ui.R.drawable.ega_common_edit),
                    EgaPopupMenu.Item(R.string.ega_entry_delete_label, com.ibm.health.ui.R.drawable.ega_common_delete),
                ),
                popupItemClickListener = {
                    when (it.textRes) {
                        // Items are matched by their text resource, so each label must stay unique
                        // among the popup items.
                        R.string.ega_entry_edit_label -> presenter.onEditAction()
                        // isSelfAdded is forwarded as isInActiveMedication, letting the presenter
                        // choose its delete path from it.
                        R.string.ega_entry_delete_label -> presenter.onDeleteAction(isInActiveMedication = isSelfAdded)
                    }
                },
                scope = lifecycleScope,
            )
        }
    }

    private fun showMedicalCaseDetailActivity(medicalCaseId: String) {
        startActivity(
            MedicalCaseDetailActivity.createIntent(
                medicalCaseId = medicalCaseId,
                context = this
            )
        )
    }

    /**
     * The header back button goes through the same presenter path as the system back press
     * registered in onCreate.
     */
    override fun onBackButtonClicked() {
        presenter.onBackButtonClicked()
    }

    override fun close() {
        finish()
    }

    /**
     * On confirmation the handler looks up this activity in the hierarchy and closes it. If the
     * lookup finds none, the safe call does nothing.
     */
    override fun onError(error: Throwable) {
        SharedErrorHandler.onError(
            fragmentManager = supportFragmentManager,
            error = error,
            positiveAction = { this.findInHierarchyOrNull<MedicationDetailActivity>()?.close() }
        )
    }

    override fun onAddToActiveMedicationComplete() {
        presenter.refresh()
    }

    companion object {
        /**
         * entryId expects the resulting intent to carry the id as an "EntryId" string extra;
         * without it the screen fails when the presenter is first built.
         */
        fun createIntent(
            medicationId: String,
            context: Context,
        ): Intent = DetailActivityUtil.intent(
            entryId = medicationId,
            activityClass = MedicationDetailActivity::class.java,
            context = context,
        )
    }
}
