/*
 * Displays dental claim costs for a quarter, optionally narrowed to one month, by handing the
 * navigation arguments and shared dependencies to a presenter that drives this view.
 */
package com.ibm.health.ega.ui.encounter.dental.costs

import com.ibm.health.common.navigation.android.getArgs
import com.ibm.health.ega.ui.di.getEgaDeps
import com.ibm.health.ega.ui.encounter.BaseEncounterCostsDetailActivity

internal class EncounterDentalCostsDetailActivity : BaseEncounterCostsDetailActivity(),
    EncounterDentalCostsView {

    /**
     * Built lazily on first access in onStart, so the arguments and dependencies are read once per
     * activity instance.
     */
    private val presenter: EncounterDentalCostsDetailPresenter by lazy {
        getArgs<EncounterDentalCostsDetailActivityNav>().let {
            EncounterDentalCostsDetailPresenter(
                it.month,
                it.quarter,
                it.year,
                getEgaDeps().claim.dentalClaimInteractor(),
                getEgaDeps().schedulerProvider,
                getEgaDeps().encounter.dentalCostsDetailViewModelCreator()
            )
        }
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
