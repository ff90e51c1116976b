/*
 * Resets a whole group by running reset on every wrapped handler through parallelMap.
 */
package com.ibm.health.contract

import com.ibm.health.common.utils.parallelMap

open class MultiResetHandler(
    private val handlers: Collection<ResetHandler>
) : ResetHandler {
    override suspend fun reset() {
        handlers.parallelMap {
            it.reset()
        }
    }
}
