/*
 * Supplies the open-source dependency list by delegating straight to the embedded module, with no
 * filtering or caching.
 */
package com.ibm.health.engine.licenses

import com.ibm.health.common.dependencies.Dependency
import com.ibm.health.contract.EmbeddedModule

internal class GetOpenSourceLicensesUseCase(private val embeddedModule: EmbeddedModule) {
    suspend fun execute(): List<Dependency> {
        return embeddedModule.provideOpenSourceLibraries()
    }
}
