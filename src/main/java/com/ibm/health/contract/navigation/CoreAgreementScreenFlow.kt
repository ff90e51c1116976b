package com.ibm.health.contract.navigation

/**
 * Interface for navigating to the core agreement screen flow.
 */
interface CoreAgreementScreenFlow {
    /**
     * Suspending, so it must be called from a coroutine.
     */
    suspend fun openAgreements()
}
