/*
 * Combines several access-of-information modules. Opening the screen goes only to the first
 * module, while export runs on every module through parallelMap.
 */
package com.ibm.health.contract

import com.ibm.health.common.navigation.android.Navigator
import com.ibm.health.common.utils.parallelMap
import com.ibm.health.ui.util.Storage

open class MultiAccessOfInformationModule(
    private val modules: Collection<AccessOfInformationModule>
) : AccessOfInformationModule {

    /**
     * first() throws NoSuchElementException on an empty collection, so construction needs at least
     * one module.
     */
    private val primary: AccessOfInformationModule = modules.first()

    override fun openAccessOfInformation(navigator: Navigator) {
        primary.openAccessOfInformation(navigator)
    }

    override suspend fun export(storage: Storage) =
        modules.parallelMap {
            it.export(storage)
        }.let {
            // the results are discarded
        }
}
