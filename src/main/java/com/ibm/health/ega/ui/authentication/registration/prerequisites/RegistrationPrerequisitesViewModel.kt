/*
 * Holds the two registration consent checkboxes as saved state and, on confirmation, stores the
 * current terms and data-protection versions before telling the view. The view reads the read-only
 * StateFlows and writes through the two change methods.
 */
package com.ibm.health.ega.ui.authentication.registration.prerequisites

import com.elvitro.reactivestate.BaseReactiveState
import com.elvitro.reactivestate.MutableValueFlow
import com.elvitro.reactivestate.StateFlowStore
import com.elvitro.reactivestate.dispatchers
import com.elvitro.reactivestate.getData
import com.ibm.ega.android.profile.EgaLoadOrStoreTermsUseCase
import com.ibm.ega.android.profile.model.item.terms.TermsType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext

class RegistrationPrerequisitesViewModel(
    scope: CoroutineScope,
    savedStateFlowStore: StateFlowStore,
    private val termsUseCase: EgaLoadOrStoreTermsUseCase
) : BaseReactiveState<RegistrationPrerequisitesView>(scope) {

    /**
     * Backed by the saved-state store with false as the default, so a restored screen keeps the
     * checkbox value.
     */
    private val _termsConsentAccepted: MutableValueFlow<Boolean> by savedStateFlowStore.getData(false)
    val termsConsentAccepted: StateFlow<Boolean> = _termsConsentAccepted.asStateFlow()

    private val _dataPrivacyConsentAccepted: MutableValueFlow<Boolean> by savedStateFlowStore.getData(false)
    val dataPrivacyConsentAccepted: StateFlow<Boolean> = _dataPrivacyConsentAccepted.asStateFlow()

    fun termsConsentChanged(checked: Boolean) {
        _termsConsentAccepted.value = checked
    }

    fun dataPrivacyConsentChanged(checked: Boolean) {
        _dataPrivacyConsentAccepted.value = checked
    }

    /**
     * Does not read either checkbox flag. It loads each term's content and stores it as the
     * accepted version, AGB first and then data protection, awaiting each call before the next.
     */
    fun onTermsConfirmed() {
        launch {
            // The loading and storing work runs on the io dispatcher.
            withContext(dispatchers.io) {
                val agb = termsUseCase.getTermsContent(TermsType.Agb).await()
                termsUseCase.storeTermVersion(TermsType.Agb, agb).await()

                val dataPrivacy = termsUseCase.getTermsContent(TermsType.DataProtection).await()
                termsUseCase.storeTermVersion(TermsType.DataProtection, dataPrivacy).await()
            }

            // Reached only after withContext returns, so the view is told of success only if all
            // four calls finished without throwing.
            eventNotifier { onConsentsSavedSuccessfully() }
        }
    }
}
