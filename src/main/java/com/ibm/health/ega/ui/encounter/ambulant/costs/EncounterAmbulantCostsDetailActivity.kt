/*
 * Shows ambulant costs for one quarter of a year: reads quarter and year from the launch
 * arguments, builds a presenter from shared dependencies, and binds it between onStart and onStop.
 */
package com.ibm.health.ega.ui.encounter.ambulant.costs

import com.ibm.health.common.android.utils.BaseEvents
import com.ibm.health.common.navigation.android.getArgs
import com.ibm.health.ega.ui.di.getEgaDeps
import com.ibm.health.ega.ui.encounter.BaseEncounterCostsDetailActivity

class EncounterAmbulantCostsDetailActivity : BaseEncounterCostsDetailActivity() {

    /**
     * Created on first access in onStart, after the launch intent is available; it then lives as
     * long as the activity.
     */
    private val presenter: EncounterAmbulantCostsDetailPresenter by lazy {
        val args = getArgs<EncounterAmbulantCostsDetailActivityNav>()
        val year = args.year
        val quarter = args.quarter

        EncounterAmbulantCostsDetailPresenter(
            quarter,
            year,
            getEgaDeps().claim.ambulantClaimInteractor(),
            getEgaDeps().schedulerProvider,
            getEgaDeps().encounter.ambulantCostsDetailViewModelCreator()
        )
    }

    override fun onStart() {
        super.onStart()
        presenter.bind(this)
    }

    override fun onStop() {
        presenter.unbind()
        super.onStop()
    }
}
