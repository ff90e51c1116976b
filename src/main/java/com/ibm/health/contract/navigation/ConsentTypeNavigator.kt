package com.ibm.health.contract.navigation

import com.ibm.health.common.consentmanagement.ConsentType

/**
 * This interface provides the navigation service for navigating to consent screens.
 */
interface ConsentTypeNavigator {

    /**
     * Navigates to the consent introduction of a specific [ConsentType].
     *
     * @param consentType the type of the consent to show the introduction for.
     * @return the route which triggers the navigation to the introduction.
     */
    suspend fun showConsent(consentType: ConsentType): String
}
