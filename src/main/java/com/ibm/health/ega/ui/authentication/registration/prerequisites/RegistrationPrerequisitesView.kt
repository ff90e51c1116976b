package com.ibm.health.ega.ui.authentication.registration.prerequisites

import com.elvitro.reactivestate.ErrorEvents

/**
 * Errors from the view model reach the view through ErrorEvents.
 */
interface RegistrationPrerequisitesView : ErrorEvents {

    /** Called when both consents (Terms and Data Privacy) are successfully saved. */
    fun onConsentsSavedSuccessfully()
}
