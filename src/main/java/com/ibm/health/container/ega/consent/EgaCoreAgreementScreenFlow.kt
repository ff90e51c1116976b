package com.ibm.health.container.ega.consent

import com.ibm.health.contract.navigation.CoreAgreementScreenFlow

/**
 * eGA flow whose agreement step completes at once without showing anything.
 */
class EgaCoreAgreementScreenFlow : CoreAgreementScreenFlow {
    override suspend fun openAgreements() {
        // There are no Mandatory core agreements in eGA
    }
}
