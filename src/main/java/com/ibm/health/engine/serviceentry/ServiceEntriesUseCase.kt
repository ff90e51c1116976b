/*
 * Combines the engine's data-import permission with the module's service entries into one
 * presentation, emitted once both sources succeed.
 */
package com.ibm.health.engine.serviceentry

import com.ibm.health.contract.EmbeddedModule
import com.ibm.health.contract.EmbeddedServiceEntry
import com.ibm.health.engine.IBMHealthEngine
import io.reactivex.Single

class ServiceEntriesUseCase(
    private val ibmHealthEngine: IBMHealthEngine,
    private val embeddedModule: EmbeddedModule
) {

    fun execute(): Single<ServiceEntriesPresentation> {
        return Single.zip(
            getAllowDataRequest(),
            getServiceEntries()
        )
        { allowDataRequest, serviceEntries -> ServiceEntriesPresentation(allowDataRequest, serviceEntries) }
    }

    private fun getAllowDataRequest() = ibmHealthEngine.isDataImportAllowed

    /**
     * fromCallable waits until subscription to read serviceEntries, so the read runs on whatever
     * scheduler the caller subscribes on.
     */
    private fun getServiceEntries(): Single<List<EmbeddedServiceEntry>> = Single.fromCallable {
        embeddedModule.serviceEntries
    }
}
