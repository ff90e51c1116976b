package com.ibm.health.contract.navigation

/**
 * Interface for navigating to the representative agreement screen flow.
 */
interface RepresentativeAgreementScreenFlow {
    /**
     * Suspending, so it must be called from a coroutine.
     */
    suspend fun openRepresentativeAgreements()
}
