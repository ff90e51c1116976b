/*
 * Returns whatever consent list the embedded module supplies, suspending until it is available.
 */
package com.ibm.health.engine.consents.history

import com.ibm.health.contract.EmbeddedModule
import com.ibm.health.contract.components.ConsentEntry

class GetConsentEntriesUseCase(
    private val embeddedModule: EmbeddedModule
) {
    suspend fun execute(): List<ConsentEntry> {
        return embeddedModule.provideConsentList()
    }
}
