/*
 * Exposes the four claim interactors, each taken from a ClaimProvider obtained through
 * ClaimProvider.Factory on every call, using the shared communication configuration from egaDeps.
 */
package com.ibm.health.ega.ui.di

import com.ibm.ega.android.claim.ClaimProvider
import com.ibm.ega.android.claim.EgaAmbulantClaimInteractor
import com.ibm.ega.android.claim.EgaDentalClaimInteractor
import com.ibm.ega.android.claim.EgaHospitalClaimInteractor
import com.ibm.ega.android.claim.EgaMedicationClaimInteractor

class ClaimDependencies {

    fun medicationClaimInteractor(): EgaMedicationClaimInteractor = provider().provideMedicationClaimInteractor()

    fun ambulantClaimInteractor(): EgaAmbulantClaimInteractor = provider().provideAmbulantClaimInteractor()

    fun dentalClaimInteractor(): EgaDentalClaimInteractor = provider().provideDentalClaimInteractor()

    fun hospitalClaimInteractor(): EgaHospitalClaimInteractor = provider().provideHospitalClaimInteractor()

    /**
     * Private, so claim interactors are reachable only through the four accessors above.
     */
    private fun provider(): ClaimProvider = ClaimProvider.Factory.get(configuration())

    /**
     * Wraps the provider configuration from egaDeps.communication for the claim provider.
     */
    private fun configuration() =
        ClaimProvider.Configuration(egaDeps.communication.communicationProviderConfig())
}
