/*
 * Sets up the data pool consent screen and carries out the import once the user confirms.
 * afterBind resolves the view's selected and deselected pool titles into presentations and fills
 * the heading, description and bullet list from them. onConsentGiven shows a confirmation of the
 * selected pools, and onRequestConfirmed then fetches an access token, imports the selected pools
 * and, when subscriptions are switched on, uploads per-pool subscription statuses before emitting
 * true to isConsentGrantedSubject. Both pool lists are lateinit and set only in afterBind for a
 * DataPoolConsentView, so the other methods rely on that bind having happened first.
 */
package com.ibm.health.ega.ui.datarequest.insurance.consent

import android.widget.LinearLayout
import androidx.annotation.VisibleForTesting
import com.elvitro.reactivestate.dispatchers
import com.elvitro.reactivestate.isFatal
import com.ibm.ega.android.common.rx.SchedulerProvider
import com.ibm.ega.android.common.types.sequence
import com.ibm.ega.android.communication.models.items.DataPool
import com.ibm.ega.android.datatransfer.EgaDataPoolSubscriptionInteractor
import com.ibm.ega.android.datatransfer.EgaDataTransferInteractor
import com.ibm.ega.android.datatransfer.models.DataPoolSubscription
import com.ibm.ega.android.datatransfer.models.DataPoolSubscriptionStatus
import com.ibm.ega.android.profile.EgaUserProfileInteractor
import com.ibm.health.common.logging.Lumber
import com.ibm.health.contract.InsuranceChecker
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.common.hints.BaseConsentPresenter
import com.ibm.health.ega.ui.common.hints.BaseConsentView
import com.ibm.health.ega.ui.common.hints.ConsentEntity
import com.ibm.health.ega.ui.common.persistence.EntityStore
import com.ibm.health.ega.ui.config.EgaFeatureConfigProvider
import com.ibm.health.ega.ui.datarequest.insurance.DataPoolPresentation
import com.ibm.health.ega.ui.datarequest.insurance.DataPoolProvider
import com.ibm.health.ega.ui.di.getEgaDeps
import com.ibm.health.ui.errorhandling.SharedErrorHandler
import io.reactivex.Completable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext

/**
 * Presenter for the consent to transfer the selected [DataPool]s and to update their subscriptions.
 */
class DataPoolConsentPresenter internal constructor(
    private val dataPoolProvider: DataPoolProvider,
    userProfileInteractor: EgaUserProfileInteractor,
    private val dataTransferInteractor: EgaDataTransferInteractor,
    store: EntityStore<ConsentEntity>,
    private val subscriptionInteractor: EgaDataPoolSubscriptionInteractor,
    private val scheduler: SchedulerProvider,
    private val insuranceChecker: InsuranceChecker,
    private val scope: CoroutineScope
) : BaseConsentPresenter<BaseConsentView>(userProfileInteractor, store, scheduler), InsuranceChecker by insuranceChecker {

    /**
     * Read by onConsentGiven, getStatus, setBulletList and doImport, so using any of them before
     * afterBind has run with a DataPoolConsentView throws UninitializedPropertyAccessException.
     */
    private lateinit var selectedDataPools: List<DataPoolPresentation>

    /**
     * Copied with selected = false so that getStatus treats these pools as not chosen, even if the
     * view's presentation had them marked selected.
     */
    private lateinit var deselectedDataPools: List<DataPoolPresentation>

    /**
     * Kept so that a second confirmation is ignored while an earlier import is still active; a
     * finished or failed job lets a new one start.
     */
    private var requestConfirmedJob: Job? = null

    override fun afterBind(view: BaseConsentView) {
        super.afterBind(view)
        (view as? DataPoolConsentView)?.let { consentView ->
            selectedDataPools = consentView.getDataPoolsByTitle(consentView.selectedDataPools)
            deselectedDataPools =
                consentView.getDataPoolsByTitle(consentView.deselectedDataPools).map {
                    it.copy(selected = false)
                }
            setContent(consentView)
        }
    }

    override fun onConsentGiven() {
        (view as? DataPoolConsentView)?.showConfirmation(selectedDataPools)
    }

    fun onRequestConfirmed(selectedPools: List<DataPool>) {
        // a request that is still running is not started a second time
        if (requestConfirmedJob?.isActive == true) {
            return
        }
        // Uses the private launch helper, so errors thrown outside the inner try, such as from
        // fetching the token, go to view.onError instead.
        requestConfirmedJob = launch {
            withContext(dispatchers.io) {
                val externalAccessToken =
                    getEgaDeps().config.getDataExchangeAccessToken(selectedPools.map { it.jsonValue() }.toSet())
                externalAccessToken?.let {
                    Lumber.d { "received externalAccessToken" }
                } ?: Lumber.d { "received consent without a token" }
                // Non-fatal failures here are only captured and logged, not shown on the view, and
                // isConsentGrantedSubject receives no value.
                try {
                    if (EgaFeatureConfigProvider.checkIfDataPoolSubscriptionIsActivated()) {
                        // The subscription upload starts only after the import completes, because
                        // updateSubscription chains onto it with andThen.
                        doImport(externalAccessToken).updateSubscription().await()
                    } else {
                        doImport(externalAccessToken).await()
                    }
                    isConsentGrantedSubject.onNext(true)
                } catch (e: Throwable) {
                    if (e.isFatal()) {
                        throw e
                    }
                    SharedErrorHandler.captureError(e)
                    Lumber.e(e)
                }
            }
        }
    }

    /**
     * Once the receiver completes, lists the subscriptions and applies sequence() to the result.
     * Each entry's pool gets a fresh status from getStatus, entries that come out UNKNOWN are
     * dropped, and the rest are sent in one uploadMultiple call.
     */
    private fun Completable.updateSubscription(): Completable = andThen(
        subscriptionInteractor.list()
    ).map { subscriptionsOrError ->
        subscriptionsOrError.sequence().map {
            DataPoolSubscription(it.dataPool, it.dataPool.getStatus())
        }.filter { it.status != DataPoolSubscriptionStatus.UNKNOWN }
    }.flatMap {
        subscriptionInteractor.uploadMultiple(it)
    }.ignoreElement()

    /**
     * Heading and description go to the bound base view, while the bullets go to the view passed
     * in.
     */
    private fun setContent(view: DataPoolConsentView) {
        this.view?.setHeading(
            getHeading()
        )
        this.view?.setDescriptionParagraph(
            getServiceAgreement()
        )
        setBulletList(view)
    }

    /**
     * The headline depends on the subscription feature flag; the flag is read again on each call.
     */
    private fun getHeading(): Int = if (EgaFeatureConfigProvider.checkIfDataPoolSubscriptionIsActivated()) {
        R.string.ega_datarequest_subscription_service_agreement_headline
    } else {
        R.string.ega_datarequest_service_agreement_headline
    }

    /**
     * Passes the PKV and GKV string variants to insuranceChecker, which picks one of the pair, and
     * the feature flag decides which pair is used.
     */
    private fun getServiceAgreement(): Int = when {
        EgaFeatureConfigProvider.checkIfDataPoolSubscriptionIsActivated() -> {
            insuranceChecker.getInsuranceAlternative(
                R.string.ega_datarequest_subscription_service_agreement_description_PKV,
                R.string.ega_datarequest_subscription_service_agreement_description_GKV
            )
        }
        else -> {
            insuranceChecker.getInsuranceAlternative(
                R.string.ega_datarequest_service_agreement_description_PKV,
                R.string.ega_datarequest_service_agreement_description_GKV
            )
        }
    }

    /**
     * Looks the pool up in the selected presentations first, then in the deselected ones. For
     * example, a selected pool gives GRANTED, a deselected pool whose known status is GRANTED
     * gives REVOKED, a deselected pool with status UNKNOWN stays UNKNOWN, and a pool in neither
     * list is UNKNOWN, so updateSubscription filters it out.
     */
    private fun DataPool.getStatus(): DataPoolSubscriptionStatus {
        val dataPoolPresentation = selectedDataPools.union(deselectedDataPools).firstOrNull {
            it.type == this
        }
        return when {
            dataPoolPresentation == null -> DataPoolSubscriptionStatus.UNKNOWN
            dataPoolPresentation.selected -> DataPoolSubscriptionStatus.GRANTED
            dataPoolPresentation.status == DataPoolSubscriptionStatus.UNKNOWN -> DataPoolSubscriptionStatus.UNKNOWN
            else -> DataPoolSubscriptionStatus.REVOKED
        }
    }

    /**
     * Adds one bullet per selected pool; deselected pools are not listed.
     */
    private fun setBulletList(view: DataPoolConsentView) {
        with(view) {
            selectedDataPools.forEach {
                addEntryToBulletListContainer(
                    layoutParams = getBulletLayoutParams(view),
                    title = it
                )
            }
            setBulletListAccessibilityLabels()
        }
    }

    /**
     * The single dimension from the view is used for the left, right and top margins, and the
     * bottom margin keeps its default.
     */
    private fun getBulletLayoutParams(view: DataPoolConsentView) =
        with(view.getBulletLayoutDimens()) {
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                leftMargin = this@with
                rightMargin = this@with
                topMargin = this@with
            }
        }

    /**
     * Imports only the selected pools; with no token, null is passed through to
     * createForDataPools.
     */
    private fun doImport(externalAccessToken: String? = null): Completable =
        dataTransferInteractor.createForDataPools(selectedDataPools.map { it.type }, externalAccessToken = externalAccessToken)
            .ignoreElement().subscribeOn(scheduler.io)

    @VisibleForTesting
    fun getDataPoolsByTitle(dataPoolList: ArrayList<String>): List<DataPoolPresentation> =
        dataPoolProvider.getDataPoolByTitles(dataPoolList)

    /**
     * Fatal throwables are rethrown; all others are logged and reported through view.onError,
     * which does nothing if no view is bound.
     */
    private fun launch(block: suspend () -> Unit) = scope.launch {
        try {
            block()
        } catch (throwable: Throwable) {
            if (throwable.isFatal()) {
                throw throwable
            }
            Lumber.e(throwable)
            view?.onError(throwable)
        }
    }
}
