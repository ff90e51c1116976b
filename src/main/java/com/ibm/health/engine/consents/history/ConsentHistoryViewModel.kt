/*
 * Publishes consent history as a state flow for the screen. It starts with an empty list, then on
 * creation launches one coroutine that fetches entries through the use case, maps them to list
 * items and publishes the result.
 */
package com.ibm.health.engine.consents.history

import com.elvitro.reactivestate.BaseReactiveState
import com.elvitro.reactivestate.MutableValueFlow
import com.ibm.health.common.android.utils.BaseEvents
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.asStateFlow

internal class ConsentHistoryViewModel(
    scope: CoroutineScope,
    private val getConsentEntriesUseCase: GetConsentEntriesUseCase,
    private val entriesPresentationMapper: ConsentItemPresentationMapper
) : BaseReactiveState<BaseEvents>(scope) {

    /**
     * Observers see the empty list until the load finishes; consentHistory exposes it read-only.
     */
    private val _consentHistory = MutableValueFlow<List<ConsentItemPresentation>>(emptyList())
    val consentHistory = _consentHistory.asStateFlow()

    init {
        launch {
            _consentHistory.value = entriesPresentationMapper.map(getConsentEntriesUseCase.execute())
        }
    }
}
