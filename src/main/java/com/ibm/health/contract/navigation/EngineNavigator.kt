package com.ibm.health.contract.navigation

import com.ibm.health.common.consentmanagement.ConsentType

/**
 * This interface provides the main navigation service for the engine.
 */
interface EngineNavigator {

    /**
     * Navigates to the landing screen with the provided version.
     */
    suspend fun openLanding(epaVersionSeen: Int)

    /**
     * Navigates to the first consent fragment of the provided [ConsentType].
     *
     * @param consentType the type of the consent to show.
     * @param isCloseable a flag to indicate if it should be possible to close the activity (default true).
     */
    suspend fun openConsent(consentType: ConsentType, isCloseable: Boolean = true)

    /**
     * Navigates to the screen shown after login; does nothing by default.
     */
    suspend fun openLoginDone() {}
}
