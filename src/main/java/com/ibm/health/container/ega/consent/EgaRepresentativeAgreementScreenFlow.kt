package com.ibm.health.container.ega.consent

import com.ibm.health.contract.navigation.RepresentativeAgreementScreenFlow

class EgaRepresentativeAgreementScreenFlow : RepresentativeAgreementScreenFlow {
    /**
     * Always throws IllegalStateException, so any call in eGA ends the coroutine.
     */
    override suspend fun openRepresentativeAgreements() {
        // In eGA you can never be a representative, so we should never get here
        error("Representative login not possible with eGA")
    }
}
