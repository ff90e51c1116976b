/*
 * Loads the user's data pool subscriptions, has the view turn them into data source entries, and
 * then either forwards straight to data pool selection when exactly one entry comes back or shows
 * the list. Item clicks are forwarded to the same navigation without popping the back stack. The
 * number of granted subscriptions lives in activeSubscription. It is reset on each bind and
 * counted while the insurance type is worked out, before the view builds its entries. On a load
 * error the view shows the error and navigates back.
 */
package com.ibm.health.ega.ui.datarequest.datasourceselection

import com.ibm.ega.android.common.rx.SchedulerProvider
import com.ibm.ega.android.datatransfer.EgaGetDataPoolSubscriptionsUseCase
import com.ibm.ega.android.datatransfer.models.DataPoolSubscription
import com.ibm.ega.android.datatransfer.models.DataPoolSubscriptionStatus
import com.ibm.health.common.logging.Lumber
import com.ibm.health.contract.InsuranceChecker
import com.ibm.health.ega.ui.common.presenter.BasePresenter
import com.ibm.health.ega.ui.common.util.applySchedulers
import com.ibm.health.ega.ui.config.EgaFeatureConfigProvider
import com.ibm.health.ega.ui.datarequest.util.filterConfigured
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy

class DataSourceSelectionPresenter(
    private val interactor: EgaGetDataPoolSubscriptionsUseCase,
    private val scheduler: SchedulerProvider,
    insuranceChecker: InsuranceChecker
) : BasePresenter<DataSourceSelectionView>(), InsuranceChecker by insuranceChecker {

    /**
     * Count of subscriptions whose status is GRANTED, handed to the view as a string.
     */
    private var activeSubscription = 0

    override fun afterBind(view: DataSourceSelectionView) {
        // setActiveSubscription only adds to the count, so without this reset a second bind would
        // count the granted subscriptions again.
        activeSubscription = 0

        addDisposable(
            view.observeItemClicks()
                .observeOn(scheduler.main)
                .subscribeOn(scheduler.compute)
                .subscribeBy(
                    onNext = { view.navigateToDataPoolSelection(it.type, false) },
                    onError = Lumber.Companion::e
                )
        )

        addDisposable(
            interactor.execute()
                .flatMap {
                    // Arguments are evaluated left to right, so getInsuranceType updates
                    // activeSubscription before it is read. For example, three configured
                    // subscriptions with two GRANTED give ACTIVE_SUBSCRIPTION, "2" and "3".
                    Single.just(
                        view.dataSourceArray(
                            getInsuranceType(it),
                            activeSubscription.toString(),
                            it.filterConfigured().size.toString()
                        )
                    )
                }
                .applySchedulers(scheduler)
                .subscribeBy(
                    onSuccess = {
                        if (it.size == 1) {
                            // if only one data pool and thus only one dataSource is configured,
                            // forward directly to data pool selection screen
                            view.navigateToDataPoolSelection(it[0].type, true)
                        } else {
                            // Loading is hidden only here; the single-entry path leaves the screen
                            // by navigating instead.
                            view.hideLoading()
                            view.displayList(it.toList())
                        }
                    },
                    onError = {
                        this.view?.onError(it)
                        this.view?.navigateBack()
                    }
                )
        )
    }

    /**
     * With the feature off, DESCRIPTION is returned without counting, so activeSubscription stays
     * 0.
     */
    private fun getInsuranceType(list: List<DataPoolSubscription>): InsuranceType =
        if (!EgaFeatureConfigProvider.checkIfDataPoolSubscriptionIsActivated()) {
            InsuranceType.DESCRIPTION
        } else {
            setActiveSubscription(list)
            if (activeSubscription != 0) {
                InsuranceType.ACTIVE_SUBSCRIPTION
            } else {
                InsuranceType.NOT_ACTIVE_SUBSCRIPTION
            }
        }

    /**
     * map is used only for its side effect: one increment per GRANTED entry.
     */
    private fun setActiveSubscription(list: List<DataPoolSubscription>) {
        list.map { dpSubscription ->
            if (dpSubscription.status == DataPoolSubscriptionStatus.GRANTED) {
                activeSubscription += 1
            }
        }
    }
}
