/*
 * Holds the data pool selection screen's state: a list of pool presentations, a snapshot of the
 * pools that were preselected, and a view state that is Idle or Savable. On creation it loads the
 * pools either from the subscription use case, awaited on the IO dispatcher, or from the data pool
 * provider, depending on the feature flag. User toggles rewrite the list and recompute the view
 * state by comparing it with the snapshot. Confirming, unsubscribing and dismissing are reported
 * as events through eventNotifier, and disableSubscriptions uploads a REVOKED subscription for
 * each pool before dismissing.
 */
package com.ibm.health.ega.ui.datarequest.insurance

import com.elvitro.reactivestate.BaseReactiveState
import com.elvitro.reactivestate.MutableValueFlow
import com.elvitro.reactivestate.ValueFlow
import com.elvitro.reactivestate.dispatchers
import com.ibm.ega.android.communication.models.items.DataPool
import com.ibm.ega.android.datatransfer.EgaDataPoolSubscriptionInteractor
import com.ibm.ega.android.datatransfer.EgaGetDataPoolSubscriptionsUseCase
import com.ibm.ega.android.datatransfer.models.DataPoolSubscription
import com.ibm.ega.android.datatransfer.models.DataPoolSubscriptionStatus
import com.ibm.health.contract.InsuranceChecker
import com.ibm.health.ega.ui.config.EgaFeatureConfigProvider
import com.ibm.health.ega.ui.datarequest.util.PoolDataPrefs
import com.ibm.health.ega.ui.datarequest.util.filterConfigured
import com.ibm.health.ega.ui.di.getEgaDeps
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext

class DataPoolSelectionViewModel(
    scope: CoroutineScope,
    private val subscriptionsUseCase: EgaGetDataPoolSubscriptionsUseCase,
    private val subscriptionInteractor: EgaDataPoolSubscriptionInteractor,
    private val dataPoolProvider: DataPoolProvider,
    private val poolDataPrefs: PoolDataPrefs = getEgaDeps().app.poolDataPrefs.invoke(scope),
    insuranceChecker: InsuranceChecker,
    private val uncheckDataPool: DataPool?,
    private val isDataPoolSubscriptionActivated: Boolean = EgaFeatureConfigProvider.checkIfDataPoolSubscriptionIsActivated()
) : BaseReactiveState<DataPoolSelectionEvents>(scope), InsuranceChecker by insuranceChecker {

    /**
     * Baseline for change detection; each populate path assigns it before the view state is first
     * computed.
     */
    private var preSelectedDataPools = listOf<DataPoolPresentation>()
    private val _dataPools = MutableValueFlow<List<DataPoolPresentation>>(listOf())
    val dataPools: ValueFlow<List<DataPoolPresentation>> = _dataPools

    private val _viewState = MutableValueFlow<DataPoolViewState>(DataPoolViewState.Idle)
    val viewState: ValueFlow<DataPoolViewState> = _viewState

    init {
        launch {
            if (isDataPoolSubscriptionActivated) {
                populateDataPoolSubscriptionActive()
            } else {
                populateDataPoolSubscriptionInActive()
            }
            // A non-null uncheckDataPool makes the screen Savable at once, because the shown list
            // has that pool deselected while the snapshot does not.
            updateViewState(uncheckDataPool != null)
        }
    }

    private suspend fun populateDataPoolSubscriptionActive() {
        _dataPools.value = withContext(dispatchers.io) {
            subscriptionsUseCase.execute().await()
        }.filterConfigured().run {
            // The snapshot is built without an unchecked item, so every GRANTED pool counts as
            // preselected. For example, with A and B both GRANTED and uncheckDataPool = B, the
            // snapshot is A on and B on, while the shown list is A on and B off.
            preSelectedDataPools = toPresentation(this, null)
            toPresentation(this, uncheckDataPool)
        }
    }

    /**
     * Every provider pool starts deselected, so the snapshot equals the shown list. With exactly
     * one pool, the code navigates straight to consent with that pool's title, an empty unselected
     * list and the flag set to true.
     */
    private fun populateDataPoolSubscriptionInActive() {
        _dataPools.value = dataPoolProvider.getDataPools().map {
            it.copy(selected = false)
        }
        preSelectedDataPools = _dataPools.value
        if (_dataPools.value.size == 1) {
            eventNotifier {
                onNavigateToConsentFragment(
                    arrayListOf(_dataPools.value[0].title),
                    arrayListOf(),
                    true
                )
            }
        }
    }

    fun onDataPoolSelectionChanged(pool: DataPool, isSelected: Boolean) {
        // Entries are matched by pool type, and every entry of that type takes the new flag.
        // Toggling an entry back restores an element equal to the snapshot, so the state returns
        // to Idle.
        _dataPools.value = _dataPools.value.map {
            when (it.type) {
                pool -> it.copy(selected = isSelected)
                else -> it
            }
        }

        // savable once the selection differs from the preselected data pools
        updateViewState(!preSelectedDataPools.containsAll(_dataPools.value))
    }

    /**
     * With a selection: navigates to the consent fragment if it changed, else dismisses.
     * Without a selection: asks to unsubscribe if any pool is granted or unknown, else dismisses.
     */
    fun onSelectionConfirmed(): Boolean {
        if (_dataPools.value.any { it.isSelected }) {
            if (!preSelectedDataPools.containsAll(_dataPools.value)) {
                eventNotifier {
                    onNavigateToConsentFragment(
                        _dataPools.value.filter { it.selected }.map { it.title },
                        _dataPools.value.filterNot { it.selected }.map { it.title },
                        false
                    )
                }
            } else {
                eventNotifier { onDismissView() }
            }
        } else {
            if (isDataPoolSubscriptionActivated) {
                // UNKNOWN counts like GRANTED here, and returning early keeps onDismissView from
                // also being sent.
                if (_dataPools.value.any { it.status == DataPoolSubscriptionStatus.UNKNOWN || it.status == DataPoolSubscriptionStatus.GRANTED }) {
                    eventNotifier { onSubmitUnsubscribe() }
                    return true
                }
            }
            eventNotifier { onDismissView() }
        }
        // The result is true on every path.
        return true
    }

    suspend fun firstTimeOpen() {
        poolDataPrefs.isPoolSelectionEnabled.set(false)
    }

    /**
     * Each listed pool is revoked whether or not it is selected, and the list is captured when the
     * call is made, not when the coroutine runs.
     */
    fun disableSubscriptions() {
        val dataPoolsToSubscribe = _dataPools.value.map {
            DataPoolSubscription(it.type, DataPoolSubscriptionStatus.REVOKED)
        }
        launch {
            withContext(dispatchers.io) {
                subscriptionInteractor.uploadMultiple(dataPoolsToSubscribe).await()
            }
            // Dismissal is sent only after the upload's await returns.
            eventNotifier {
                onDismissView()
            }
        }
    }

    /**
     * Updates the view state: savable when the data pools changed, idle otherwise.
     */
    private fun updateViewState(dataPoolChanged: Boolean = false) {
        _viewState.value = if (!dataPoolChanged) DataPoolViewState.Idle else DataPoolViewState.Savable
    }

    private fun toPresentation(
        subscriptions: List<DataPoolSubscription>,
        uncheckedItem: DataPool?
    ): List<DataPoolPresentation> = subscriptions.map {
        // A pool shows as selected only if its status is GRANTED and it is not the unchecked item;
        // the title comes from the provider's subscription name.
        DataPoolPresentation(
            title = dataPoolProvider.getSubscriptionName(it.dataPool),
            type = it.dataPool,
            status = it.status,
            selected = it.status == DataPoolSubscriptionStatus.GRANTED && uncheckedItem != it.dataPool
        )
    }
}
