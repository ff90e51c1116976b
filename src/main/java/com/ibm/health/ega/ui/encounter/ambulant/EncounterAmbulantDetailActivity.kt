/*
 * Shows the detail screen for one ambulant encounter and forwards user actions to a presenter. The
 * presenter is built lazily from the entry id in the launching intent. It is bound in onStart and
 * unbound in onStop, so it is attached to this view only while the screen is started. Through the
 * view interface it fills the screen with the setter methods here and triggers navigation through
 * displayCosts, displayDiagnoses and the medical case methods. A reactive loading value from the
 * presenter drives the loading state of the screen.
 */
package com.ibm.health.ega.ui.encounter.ambulant

import android.view.View
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope

import com.elvitro.reactivestate.get
import com.elvitro.reactivestate.android.autoRun
import com.ibm.health.common.navigation.android.startActivity
import com.ibm.health.ega.ui.common.detailview.util.DetailActivityUtil
import com.ibm.health.ega.ui.databinding.EgaEncounterDetailActivityBinding
import com.ibm.health.ega.ui.di.egaDeps
import com.ibm.health.ega.ui.encounter.ambulant.costs.EncounterAmbulantCostsDetailActivityNav
import com.ibm.health.ega.ui.encounter.ambulant.diagnoses.EncounterAmbulantDiagnosesDetailActivityNav
import com.ibm.health.ega.ui.medicalcase.detail.MedicalCaseDetailActivity
import com.ibm.health.ega.ui.medicalcase.entryflow.link.MedicalCaseEntryLink
import com.ibm.health.ega.ui.medicalcase.entryflow.link.MedicalCaseLinkBottomSheetNav
import com.ibm.health.ui.CommonBaseActivity
import com.ibm.health.ui.MedicalCaseEntryPresentation
import com.ibm.health.ui.detailview.header.config.DetailHeaderConfigurationDelegate
import com.ibm.health.ui.detailview.header.config.DetailHeaderConfigurer

class EncounterAmbulantDetailActivity :
    CommonBaseActivity(),
    EncounterAmbulantView,
    DetailHeaderConfigurer by DetailHeaderConfigurationDelegate() {

    /**
     * Inflated on first access without synchronization, since views are only touched from the main
     * thread.
     */
    override val binding: EgaEncounterDetailActivityBinding by lazy(LazyThreadSafetyMode.NONE) { EgaEncounterDetailActivityBinding.inflate(layoutInflater) }

    override val medicalCaseContainer: View get() = binding.egaMedicalCaseContainer

    /**
     * Built on first use, and building it reads entryId, so an intent without that extra fails
     * here rather than at launch.
     */
    private val presenter: EncounterAmbulantDetailPresenter by lazy {
        EncounterAmbulantDetailPresenter(
            entryId,
            egaDeps.encounter.getEncounterUseCase(),
            egaDeps.encounter.getEncounterAmbulantDetailUseCase(),
            egaDeps.schedulerProvider,
            lifecycleScope
        )
    }

    /**
     * Read from the intent extras on every access; a missing extra makes error throw an
     * IllegalStateException.
     */
    private val entryId: String
        get() {
            return intent.extras?.getString("EntryId")
                ?: error("No encounter id was passed to Encounter Ambulant DetailView")
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.egaDetailViewFrame
            .setupToolbar(this)

        // Reading isLoading through get inside autoRun lets the block run again when that value
        // changes, keeping the loading state in step.
        autoRun {
            setLoading(get(presenter.isLoading))
        }
    }

    override fun onStart() {
        super.onStart()
        presenter.bind(this)
    }

    override fun onStop() {
        // Unbinding before super.onStop detaches the presenter before the activity itself is
        // stopped.
        presenter.unbind()
        super.onStop()
    }

    /**
     * The description joins the subtitle and the source text with a newline and drops blank parts,
     * so an empty subtitle leaves only the source text with no leading newline.
     */
    override fun setDetailViewHeaderInfo(title: String, subtitle: String, @StringRes sourceResId: Int, isUploadedData: Boolean) {
        binding.egaDetailViewFrame.setupHeader(
            title = title,
            description = listOf(subtitle, getString(sourceResId)).filter { it.isNotBlank() }.joinToString("\n"),
            scope = lifecycleScope
        )
    }

    override fun setTypeOfService(value: String?) {
        binding.egaEncounterAmbulantTypeOfService.setValueOrHide(value)
    }

    override fun setAdmissionDate(value: String?) {
        binding.egaEncounterAmbulantAdmissionDate.setValueOrHide(value)
    }

    override fun setFreeOrderPositions(value: String?) {
        binding.egaEncounterAmbulantFreeOrderPositions.setValueOrHide(value)
    }

    override fun setPractitioner(value: String?) {
        binding.egaEncounterAmbulantPractitioner.setValueOrHide(value)
    }

    override fun setDiagnoses(value: String?) {
        // The divider is shown only when a value is present, and the click action is set again on
        // every call.
        binding.egaEncounterAmbulantNavigationDiagnosesDivider.isVisible = value.isNullOrEmpty().not()
        with(binding.egaEncounterAmbulantNavigationDiagnoses) {
            setValueOrHide(value)
            setClickAction {
                presenter.onDiagnosesClicked()
            }
        }
    }

    override fun setCosts(value: String?) {
        // Unlike the diagnoses divider, this one is also hidden when the formatted costs equal
        // "0.00", while the row itself is still given the value.
        binding.egaEncounterAmbulantNavigationCostsDivider.isVisible = value.isNullOrEmpty().not() && value != "0.00"
        with(binding.egaEncounterAmbulantNavigationCosts) {
            setValueOrHide(value)
            setClickAction {
                presenter.onCostsClicked()
            }
        }
    }

    override fun showMedicalCaseTags(tags: List<MedicalCaseEntryPresentation>) {
        // Makes the container visible; tapping a tag opens the medical case detail for the id that
        // the tag reports.
        binding.egaMedicalCaseContainer.run {
            isVisible = true
            setMedicalCaseTags(tags) {
                showMedicalCaseDetailActivity(it)
            }
        }
    }

    override fun showMedicalCaseLinkBottomSheet(entry: MedicalCaseEntryLink) {
        navigator.push(MedicalCaseLinkBottomSheetNav(entry))
    }

    override fun displayCosts(quarter: Int, year: Int) {
        // Opens the costs detail screen for the given quarter and year.
        startActivity(EncounterAmbulantCostsDetailActivityNav(quarter, year))
    }

    override fun displayDiagnoses(quarter: Int, year: Int) {
        startActivity(EncounterAmbulantDiagnosesDetailActivityNav(quarter, year))
    }

    override fun onRequestRefresh() {
        // Reloads the encounter details through the presenter whenever a refresh is requested.
        presenter.loadEncounterDetails()
    }

    private fun showMedicalCaseDetailActivity(medicalCaseId: String) {
        startActivity(MedicalCaseDetailActivity.createIntent(medicalCaseId, this))
    }

    companion object {
        /**
         * The appointment id is passed to DetailActivityUtil as the entry id argument, together
         * with this activity class.
         */
        fun createIntent(appointmentId: String, context: Context): Intent {
            return DetailActivityUtil.intent(
                entryId = appointmentId,
                activityClass = EncounterAmbulantDetailActivity::class.java,
                context = context
            )
        }
    }

    /**
     * Ends the screen by finishing the activity.
     */
    override fun close() {
        finish()
    }
}
