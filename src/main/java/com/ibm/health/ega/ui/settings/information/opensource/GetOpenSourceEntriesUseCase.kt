/*
 * Reads a fixed JSON asset and parses it into a list of Dependency objects.
 */
package com.ibm.health.ega.ui.settings.information.opensource

import com.elvitro.reactivestate.dispatchers
import com.ibm.health.common.dependencies.Dependency
import com.ibm.health.common.dependencies.parseDependencies
import com.ibm.health.common.utils.AssetReader
import kotlinx.coroutines.withContext

class GetOpenSourceEntriesUseCase(private val assetReader: AssetReader) {

    /**
     * Runs on the IO dispatcher so the read and parse stay off the caller's thread; any exception
     * is rethrown to the caller.
     */
    suspend fun execute(): List<Dependency> = withContext(dispatchers.io) {
        val fileContent = assetReader.readString("ibmhealth_ega_ui_dependencies.json")
        parseDependencies(fileContent)
    }
}
