/*
 * Exposes the use case's resource id list to the UI as a derived state flow and starts loading it
 * once, on construction.
 */
package com.ibm.health.ega.ui.settings.accessofinfo

import com.elvitro.reactivestate.BaseReactiveState
import com.elvitro.reactivestate.derived
import com.elvitro.reactivestate.get
import com.ibm.health.contract.ConsentTextRepository
import com.ibm.health.contract.InfoContent
import com.ibm.health.contract.contractDeps

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

class AccessOfInformationViewModel(
    scope: CoroutineScope,
    private val useCase: AccessOfInformationUseCase,
    private val textRepository: ConsentTextRepository = contractDeps.textRepository
) : BaseReactiveState<AccessOfInformationEvents>(scope) {

    val accessedInformation: StateFlow<List<Int>> = derived {
        get(useCase.accessedInformation)
    }

    init {
        // This triggers the single profile load when the view model is created.
        launch {
            useCase.execute()
        }
    }

    fun onOpenFaqClick() {
        // Resolves the external DSGVO info URL and delivers it through the openFaq event to the
        // listener.
        eventNotifier {
            openFaq(textRepository.getExternalInfoUrl(InfoContent.DSGVO))
        }
    }
}
