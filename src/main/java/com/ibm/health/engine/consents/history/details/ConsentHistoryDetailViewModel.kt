/*
 * Holds the prepared detail text for one consent entry. The value starts as null and is filled
 * once by a coroutine launched in the given scope at construction.
 */
package com.ibm.health.engine.consents.history.details

import com.elvitro.reactivestate.BaseReactiveState
import com.elvitro.reactivestate.MutableValueFlow
import com.ibm.health.common.android.utils.BaseEvents
import com.ibm.health.contract.components.ConsentEntry
import kotlinx.coroutines.CoroutineScope

class ConsentHistoryDetailViewModel(
    scope: CoroutineScope,
    private val consentEntry: ConsentEntry,
    private val getConsentDetailUseCase: GetConsentDetailUseCase
) : BaseReactiveState<BaseEvents>(scope = scope) {

    var consentDetail: MutableValueFlow<String?> = MutableValueFlow(null)

    init {
        // Observers see null until this coroutine finishes.
        launch { consentDetail.value = getConsentDetailUseCase.execute(consentEntry) }
    }
}
