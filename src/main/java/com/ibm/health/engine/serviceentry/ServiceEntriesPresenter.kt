/*
 * Loads service entries and the data-import flag off the main thread, hands them to a bound view,
 * and forwards clicks to that view. bind starts the request and unbind cancels it and drops the
 * view. Every view call goes through a nullable reference, so a result or click that arrives while
 * unbound does nothing.
 */
package com.ibm.health.engine.serviceentry

import com.ibm.health.contract.EmbeddedServiceEntry
import com.ibm.health.engine.IBMHealthEngine
import com.ibm.health.engine.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

class ServiceEntriesPresenter(
    private val schedulerProvider: SchedulerProvider,
    private val serviceEntriesUseCase: ServiceEntriesUseCase
) {

    private val compositeDisposable = CompositeDisposable()
    private var view: ServiceEntriesView? = null

    fun bind(view: ServiceEntriesView) {
        this.view = view

        configureDataRequest()
    }

    fun unbind() {
        // clear rather than dispose keeps the container usable, so a later bind can subscribe
        // again.
        compositeDisposable.clear()

        view = null
    }

    fun onServiceTypeClicked(type: EmbeddedServiceEntry) {
        view?.showServiceEntry(type)
    }

    fun onDataRequestClicked() {
        // When the engine has no provider, the click is ignored.
        IBMHealthEngine.instance.dataRequestFragmentProvider?.let {
            view?.showDataRequestEntry(it)
        }
    }

    private fun configureDataRequest() {
        val entries = serviceEntriesUseCase.execute()
            .subscribeOn(schedulerProvider.io)
            .observeOn(schedulerProvider.main)

        compositeDisposable.add(entries.subscribeBy { showEntries(it) })
    }

    private fun showEntries(presentation: ServiceEntriesPresentation) {
        view?.showServiceEntries(presentation.serviceEntries)
        view?.toggleDataRequestButton(presentation.allowDataImport)
    }
}
