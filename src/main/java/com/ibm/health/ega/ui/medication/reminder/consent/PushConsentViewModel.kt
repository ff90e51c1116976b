/*
 * Loads the push notification consent text into a state flow on creation, and records consent on
 * request. Both run as coroutines in the given scope, and listeners get onConsentGranted after the
 * consent is recorded.
 */
package com.ibm.health.ega.ui.medication.reminder.consent

import com.elvitro.reactivestate.BaseReactiveState
import com.ibm.health.contract.ConsentTextRepository
import com.ibm.health.contract.ConsentTypeContent
import com.ibm.health.contract.HtmlContentTransformation
import com.ibm.health.contract.contractDeps
import com.ibm.health.ega.ui.di.egaDeps
import com.ibm.health.ega.ui.notification.usecase.PushConsentUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The repository and use case default to shared dependency holders, and other instances can be
 * passed in.
 */
class PushConsentViewModel(
    scope: CoroutineScope,
    private val textRepository: ConsentTextRepository = contractDeps.textRepository,
    private val pushConsentUseCase: PushConsentUseCase = egaDeps.notification.pushConsentUseCase,
) : BaseReactiveState<PushConsentEvents>(scope) {

    /**
     * Stays null until the consent text has loaded, so observers must handle a missing text.
     */
    private val _contentData = MutableStateFlow<HtmlContentTransformation?>(null)

    /**
     * [StateFlow] providing the push notification consent text as [HtmlContentTransformation]
     */
    val contentData: StateFlow<HtmlContentTransformation?>
        get() = _contentData

    init {
        launch {
            _contentData.value = textRepository.getConsent(ConsentTypeContent.PUSH_NOTIFICATIONS)
        }
    }

    /**
     * Grant the consent for push notifications.
     */
    fun grantConsent() {
        // The event fires only after the use case call returns, so the UI reacts to a recorded
        // grant.
        launch {
            pushConsentUseCase.grantConsent()

            // Let the UI called provide some feedback
            eventNotifier { onConsentGranted() }
        }
    }
}
