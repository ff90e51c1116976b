/*
 * Shows the detail screen for one dental encounter: it reads the entry id from the launching
 * intent, builds a presenter from the app's dependency container, and renders whatever the
 * presenter passes through the view methods. The presenter is bound in onStart and unbound in
 * onStop, and the loading indicator follows presenter.isLoading through autoRun. Rows whose value
 * is null are hidden. Tapping costs or a medical case tag opens another screen, and refresh
 * requests go back to the presenter to reload the details.
 */
package com.ibm.health.ega.ui.encounter.dental

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.elvitro.reactivestate.android.autoRun
import com.elvitro.reactivestate.get
import com.ibm.health.common.android.utils.BaseEvents
import com.ibm.health.common.navigation.android.startActivity
import com.ibm.health.ega.ui.common.detailview.util.DetailActivityUtil
import com.ibm.health.ega.ui.databinding.EgaDentalDetailActivityBinding
import com.ibm.health.ega.ui.di.getEgaDeps
import com.ibm.health.ega.ui.encounter.dental.costs.EncounterDentalCostsDetailActivityNav
import com.ibm.health.ega.ui.encounter.dental.presentation.DentalDetailInformationPresentation
import com.ibm.health.ega.ui.medicalcase.detail.MedicalCaseDetailActivity
import com.ibm.health.ega.ui.medicalcase.entryflow.link.MedicalCaseEntryLink
import com.ibm.health.ega.ui.medicalcase.entryflow.link.MedicalCaseLinkBottomSheetNav
import com.ibm.health.ui.CommonBaseActivity
import com.ibm.health.ui.MedicalCaseEntryPresentation
import com.ibm.health.ui.detailview.header.config.DetailHeaderConfigurationDelegate
import com.ibm.health.ui.detailview.header.config.DetailHeaderConfigurer
import com.ibm.health.ui.detailview.row.EgaDetailViewTextRow
import com.ibm.health.ui.util.setMargins
import com.ibm.ibmhealth_ui_common.R
import kotlin.LazyThreadSafetyMode

/**
 * Header configuration is delegated to a fresh DetailHeaderConfigurationDelegate created for each
 * activity instance.
 */
class EncounterDentalDetailActivity : CommonBaseActivity(), EncounterDentalDetailView, DetailHeaderConfigurer by DetailHeaderConfigurationDelegate() {

    /**
     * NONE skips synchronisation, so the binding should only be touched from the main thread,
     * where it is first inflated.
     */
    override val binding: EgaDentalDetailActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
        EgaDentalDetailActivityBinding.inflate(layoutInflater)
    }

    /**
     * Created on first access, which happens in onCreate's autoRun, so entryId and the
     * dependencies are resolved at that point.
     */
    private val presenter: EncounterDentalDetailPresenter by lazy {
        EncounterDentalDetailPresenter(
            entryId = entryId,
            getEncounterUseCase = getEgaDeps(this).encounter.getEncounterUseCase(),
            getEncounterDetailUseCase = getEgaDeps(this).encounter.getEncounterDentalDetailUseCase(),
            scheduler = getEgaDeps(this).schedulerProvider,
            scope = lifecycleScope
        )
    }

    override val medicalCaseContainer: View get() = binding.egaMedicalCaseContainer

    /**
     * The extras are read again on every access, and a missing "EntryId" makes error() throw an
     * IllegalStateException, so the screen cannot start without it.
     */
    private val entryId: String
        get() =
            intent.extras?.getString("EntryId") ?: error("No dental id was passed to Encounter Dental DetailView")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.egaDetailViewFrame.setupToolbar(this)

        // autoRun runs this block again when the value read through get(presenter.isLoading)
        // changes, keeping the spinner in step with loading.
        autoRun {
            setLoading(get(presenter.isLoading))
        }
    }

    override fun onStart() {
        super.onStart()
        presenter.bind(this)
    }

    override fun onStop() {
        // Unbinding happens before super.onStop so the presenter lets go of the view while the
        // activity is still in a valid state.
        presenter.unbind()
        super.onStop()
    }

    override fun setDetailViewHeaderInfo(title: String, subtitle: String, sourceResId: Int, isUploadedData: Boolean) {
        binding.egaDetailViewFrame.setupHeader(
            title = title,
            description = listOf(subtitle, getString(sourceResId)).filterNot { it.isBlank() }.joinToString(separator = "\n"),
            scope = lifecycleScope
        )
    }

    override fun setTypeOfService(value: String?) = binding.egaEncounterDentalTypeOfService.setValueOrHide(value)
    override fun setAdmissionDate(value: String?) = binding.egaEncounterDentalAdmissionDate.setValueOrHide(value)
    override fun setTreatmentList(value: String?) =
        binding.egaEncounterDentalFreeOrderPositions.setValueOrHide(value)

    override fun setPractitioner(value: String?) = binding.egaEncounterDentalPractitioner.setValueOrHide(value)

    override fun setCosts(value: String?) {
        binding.egaEncounterDentalNavigationCosts.apply {
            setValueOrHide(value)
            // The click only reports to the presenter, which then calls displayCosts with the
            // period to show.
            setClickAction { presenter.onCostsClicked() }

        }
    }

    override fun displayCosts(month: Int?, quarter: Int, year: Int) {
        startActivity(EncounterDentalCostsDetailActivityNav(month, quarter, year))
    }

    override fun showMedicalCaseTags(tags: List<MedicalCaseEntryPresentation>) {
        binding.egaMedicalCaseContainer.apply {
            // The container is made visible even when tags is empty.
            visibility = View.VISIBLE
            setMedicalCaseTags(tags) { medicalCaseId -> showMedicalCaseDetailActivity(medicalCaseId) }
        }
    }

    override fun showMedicalCaseLinkBottomSheet(entry: MedicalCaseEntryLink) {
        navigator.push(nav = MedicalCaseLinkBottomSheetNav(entry))
    }

    override fun onRequestRefresh() = presenter.loadEncounterDetails()

    override fun setInformation(information: List<DentalDetailInformationPresentation>) {
        binding.egaEcounterDentalClaimInformation.apply {
            // Clearing first means a second call, such as after a refresh, replaces the rows
            // instead of adding to them.
            removeAllViews()
            information.forEach {
                addView(EgaDetailViewTextRow(this@EncounterDentalDetailActivity).apply {
                    setTitle(it.title)
                    setValueOrHide(it.value)
                    // Each row gets the shared grid bottom margin so stacked rows are spaced
                    // evenly.
                    setMargins(bottom = R.dimen.ega_grid_three)
                })
            }
        }
    }

    private fun showMedicalCaseDetailActivity(medicalCaseId: String) {
        startActivity(MedicalCaseDetailActivity.createIntent(medicalCaseId, this))
    }

    override fun close() {
        finish()
    }

    companion object {
        /**
         * Intents for this screen go through DetailActivityUtil, which supplies the item id the
         * activity reads back as entryId.
         */
        fun createIntent(dentalItemId: String, context: Context): Intent =
            DetailActivityUtil.intent(dentalItemId, EncounterDentalDetailActivity::class.java, context)
    }
}
