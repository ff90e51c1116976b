/*
 * Shows the details of one hospital encounter and acts as the passive view for
 * EncounterHospitalDetailPresenter. The presenter is built lazily from the id in the launching
 * intent and injected dependencies. It is bound in onStart and unbound in onStop, and pushes data
 * back through the set and show methods, which fill or toggle single layout fields. A reactive
 * autoRun block mirrors the presenter's loading flag, refresh requests reload the details, and
 * tapping a medical case tag opens that case's detail screen.
 */
package com.ibm.health.ega.ui.encounter.hospital

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.annotation.StringRes
import androidx.lifecycle.lifecycleScope

import com.elvitro.reactivestate.android.autoRun
import com.elvitro.reactivestate.get
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.common.detailview.util.DetailActivityUtil
import com.ibm.health.ega.ui.databinding.EgaHospitalDetailActivityBinding
import com.ibm.health.ega.ui.di.egaDeps
import com.ibm.health.ega.ui.medicalcase.detail.MedicalCaseDetailActivity
import com.ibm.health.ega.ui.medicalcase.entryflow.link.MedicalCaseEntryLink
import com.ibm.health.ega.ui.medicalcase.entryflow.link.MedicalCaseLinkBottomSheetNav
import com.ibm.health.ui.CommonBaseActivity
import com.ibm.health.ui.MedicalCaseEntryPresentation
import com.ibm.health.ui.detailview.header.config.DetailHeaderConfigurationDelegate
import com.ibm.health.ui.detailview.header.config.DetailHeaderConfigurer

import kotlin.LazyThreadSafetyMode

class EncounterHospitalDetailActivity :
    CommonBaseActivity(),
    EncounterHospitalDetailView,
    DetailHeaderConfigurer by DetailHeaderConfigurationDelegate() {

    /**
     * Reading binding triggers the lazy inflation on first access; here that first access is the
     * setupToolbar call in onCreate.
     */
    override val binding get() = bindingDelegate.value
    override val medicalCaseContainer get() = binding.egaMedicalCaseContainer
    /**
     * The presenter is created on its first use, in onCreate's autoRun block or in onStart, so the
     * intent extras must already hold the entry id by then or entryId throws.
     */
    private val presenter by lazy {
        EncounterHospitalDetailPresenter(
            entryId = entryId,
            getEncounterUseCase = egaDeps.encounter.getEncounterUseCase(),
            getEncounterDetailUseCase = egaDeps.encounter.getEncounterHospitalDetailUseCase(),
            scheduler = egaDeps.schedulerProvider,
            scope = lifecycleScope,
        )
    }
    /**
     * Read afresh from the intent on every access; checkNotNull throws IllegalStateException with
     * this message when the extras or the string are missing.
     */
    private val entryId: String
        get() = checkNotNull(intent.extras?.getString(KEY_ENTRY_ID)) {
            "No encounter id was passed to Encounter Hospital DetailView"
        }
    /**
     * LazyThreadSafetyMode.NONE skips locking, so binding must only be touched from the main
     * thread.
     */
    private val bindingDelegate = lazy(LazyThreadSafetyMode.NONE) { EgaHospitalDetailActivityBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.egaDetailViewFrame.setupToolbar(activity = this)
        // get reads presenter.isLoading inside autoRun, so the block tracks that value and
        // setLoading follows it.
        autoRun {
            setLoading(get(presenter.isLoading))
        }
    }

    override fun onStart() {
        super.onStart()
        // Binding is paired with onStop's unbind, which runs before super.onStop so the view is
        // detached while still valid.
        presenter.bind(view = this)
    }

    override fun onStop() {
        presenter.unbind()
        super.onStop()
    }

    /**
     * Blank parts are dropped before joining; for example subtitle "Ward 3" with an empty source
     * string gives "Ward 3", and with both present they are separated by a newline.
     */
    override fun setDetailViewHeaderInfo(title: String, subtitle: String, @StringRes sourceResId: Int, isUploadedData: Boolean) {
        binding.egaDetailViewFrame.setupHeader(
            title = title,
            description = listOf(subtitle, getString(sourceResId)).filter { it.isNotBlank() }.joinToString(separator = "\n"),
            scope = lifecycleScope
        )
    }

    override fun setPeriod(value: String?) {
        binding.egaEncounterHospitalPeriod.setValueOrHide(value)
    }

    override fun setDismissingDepartment(value: String?) {
        binding.egaEncounterHospitalDismissingDepartment.setValueOrHide(value)
    }

    override fun setOtherDepartment(value: String?) {
        binding.egaEncounterHospitalOtherDepartment.setValueOrHide(value)
    }

    override fun setPatientNumber(value: String?) {
        binding.egaEncounterHospitalPatientNumber.setValueOrHide(value)
    }

    override fun setPrincipleDiagnoses(value: String?) {
        binding.egaEncounterHospitalPrincipleDiagnoses.setValueOrHide(value)
    }

    override fun setSecondaryDiagnoses(value: String?) {
        binding.egaEncounterHospitalSecondaryDiagnoses.setValueOrHide(value)
    }

    override fun setOrganization(value: String?) {
        binding.egaEncounterHospitalAddress.setValueOrHide(value)
    }

    /**
     * The title is set first so the field is labelled before its value is shown or hidden.
     */
    override fun setAddress(@StringRes title: Int, value: String?) {
        binding.egaEncounterHospitalTransferAddress.setTitle(title)
        binding.egaEncounterHospitalTransferAddress.setValueOrHide(value)
    }

    override fun setType(value: String?) {
        binding.egaEncounterHospitalType.setValueOrHide(value)
    }

    /**
     * Each call also sets the billing section title, so that heading appears only once a claim
     * value is delivered.
     */
    override fun setClaim(value: String?) {
        binding.egaEncounterHospitalClaim.setValueOrHide(value)
        binding.hospitalBillingInformation.setTitle(R.string.ega_hospital_billing_title)
    }

    /**
     * Besides the value, this reveals the costs divider and sets the costs section title, so that
     * section is only set up when total costs arrive.
     */
    override fun setTotalCosts(value: String?) {
        binding.egaEncounterHospitalTotalCosts.setValueOrHide(value)
        binding.egaEncounterHospitalCostsDivider.visibility = View.VISIBLE
        binding.egaEncounterHospitalCostsInformation.setTitle(R.string.ega_datarequest_doctor_visit_header_title_2)
    }

    override fun showAddressHeadline() {
        binding.hospitalAddressHeadline.setTitle(R.string.ega_hospital_address_title)
        binding.hospitalAddressHeadline.visibility = View.VISIBLE
        binding.hospitalAddressDivider.visibility = View.VISIBLE
    }

    /**
     * Hides both the headline and its divider, undoing showAddressHeadline.
     */
    override fun hideAddressHeadline() {
        binding.hospitalAddressHeadline.visibility = View.GONE
        binding.hospitalAddressDivider.visibility = View.GONE
    }

    override fun setProcedure(value: String?) {
        binding.egaEncounterHospitalProcedure.setValueOrHide(value)
    }

    override fun setAdmitSource(value: Int?) {
        binding.egaEncounterHospitalAdmitSource.setValueOrHide(value)
    }

    /**
     * The container is made visible before the tags are set; each tag tap passes its medical case
     * id to showMedicalCaseDetailActivity.
     */
    override fun showMedicalCaseTags(tags: List<MedicalCaseEntryPresentation>) {
        with(binding.egaMedicalCaseContainer) {
            visibility = View.VISIBLE
            setMedicalCaseTags(tags, ::showMedicalCaseDetailActivity)
        }
    }

    override fun showMedicalCaseLinkBottomSheet(entry: MedicalCaseEntryLink) {
        navigator.push(MedicalCaseLinkBottomSheetNav(medicalCaseEntryLink = entry))
    }

    /**
     * Any dialog action closes the screen, whatever its id or tag.
     */
    override fun onDialogAction(dialogId: Int, dialogTag: String) {
        close()
    }

    /**
     * Delegates to the presenter, which reloads and then calls the setters again.
     */
    override fun onRequestRefresh() {
        presenter.loadEncounterDetails()
    }

    private fun showMedicalCaseDetailActivity(medicalCaseId: String) {
        startActivity(MedicalCaseDetailActivity.createIntent(medicalCaseId, this))
    }

    override fun close() {
        finish()
    }

    companion object {

        /**
         * Callers should launch this screen through this factory; entryId reads the id from the
         * extra under KEY_ENTRY_ID.
         */
        fun createIntent(hospitalEncounterId: String, context: Context): Intent =
            DetailActivityUtil.intent(hospitalEncounterId, EncounterHospitalDetailActivity::class.java, context)

        private const val KEY_ENTRY_ID = "EntryId"
    }
}
