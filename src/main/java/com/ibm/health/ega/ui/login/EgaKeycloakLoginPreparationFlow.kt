/*
 * Prepares an eGA-only login by running the Keycloak sign-in to completion, then returns a
 * preparation info with no data.
 */
package com.ibm.health.ega.ui.login

import com.ibm.health.common.logging.Lumber
import timber.log.Timber

class EgaKeycloakLoginPreparationFlow(
    val keycloakFlow: EgaKeycloakFlow
) : EgaLoginPreparationFlow {

    override suspend fun prepare(): EgaLoginPreparationInfo {
        Lumber.d { "Starting eGA-only login preparation flow" }

        keycloakFlow.signIn()

        return EgaLoginPreparationInfoImpl()
    }
}
