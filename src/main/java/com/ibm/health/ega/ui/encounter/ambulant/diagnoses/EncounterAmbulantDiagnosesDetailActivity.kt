/*
 * Shows the ambulant diagnoses detail screen for a quarter and year taken from the launch
 * arguments. A presenter is built lazily from those arguments and the injected dependencies. It is
 * bound in onStart and unbound in onStop, and while bound it drives the screen through
 * configureHeader, configureList, setLoading and close.
 */
package com.ibm.health.ega.ui.encounter.ambulant.diagnoses

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.ibm.health.common.navigation.android.getArgs
import com.ibm.health.common.utils.listOfNotBlank
import com.ibm.health.ega.ui.common.detailview.util.DetailActivityUtil
import com.ibm.health.ega.ui.common.recyclerview.detailview.DetailViewAdapter
import com.ibm.health.ega.ui.common.recyclerview.detailview.DetailViewPresentation
import com.ibm.health.ega.ui.databinding.EgaHuiEncounterDiagnosesDetailActivityBinding
import com.ibm.health.ega.ui.di.getEgaDeps
import com.ibm.health.ui.CommonBaseActivity
import com.ibm.health.ui.detailview.header.config.DetailHeaderConfiguration
import com.ibm.health.ui.detailview.header.config.DetailHeaderConfigurationDelegate
import com.ibm.health.ui.detailview.header.config.DetailHeaderConfigurer

class EncounterAmbulantDiagnosesDetailActivity : CommonBaseActivity(), EncounterAmbulantDiagnosesView,
    DetailHeaderConfigurer by DetailHeaderConfigurationDelegate() {

    /**
     * The binding is created once, on first access, without synchronization.
     */
    override val binding: EgaHuiEncounterDiagnosesDetailActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
        EgaHuiEncounterDiagnosesDetailActivityBinding.inflate(layoutInflater)
    }

    /**
     * This explicit override picks the EncounterAmbulantDiagnosesView implementation, because more
     * than one supertype offers onDialogAction.
     */
    override fun onDialogAction(actionId: Int, message: String) {
        super<EncounterAmbulantDiagnosesView>.onDialogAction(actionId, message)
    }

    /**
     * Being lazy, the arguments are read only on first access, which happens in onStart after
     * onCreate.
     */
    private val presenter by lazy {
        val args = getArgs<EncounterAmbulantDiagnosesDetailActivityNav>()
        EncounterAmbulantDiagnosesDetailPresenter(
            quarter = args.quarter,
            year = args.year,
            egaAmbulantClaimInteractor = getEgaDeps().claim.ambulantClaimInteractor(),
            scheduler = getEgaDeps().schedulerProvider
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.egaDvHeader.setupToolbar(this)
        DetailActivityUtil.initialize(binding.egaEncounterDetailsList, false, this, false)
    }

    override fun configureHeader(configuration: DetailHeaderConfiguration) {
        binding.egaDvHeader.setupHeader(
            configuration.title.orEmpty(),
            listOfNotBlank(configuration.subtitle1, getString(configuration.subtitle2)).joinToString("\n"),
            scope = lifecycleScope
        )
    }

    /**
     * The cast assumes the list already holds a DetailViewAdapter, or it throws.
     */
    override fun configureList(list: List<DetailViewPresentation>) {
        (binding.egaEncounterDetailsList.getAdapter() as DetailViewAdapter).setData(list)
    }

    override fun setLoading(isLoading: Boolean) {
        binding.egaDvHeader.setLoading(isLoading)
    }

    override fun onStart() {
        super.onStart()
        presenter.bind(this)
    }

    override fun onStop() {
        // Unbinding before super.onStop stops the presenter from calling back into a stopped
        // screen; the next onStart binds it again.
        presenter.unbind()
        super.onStop()
    }

    override fun close() {
        finish()
    }
}
