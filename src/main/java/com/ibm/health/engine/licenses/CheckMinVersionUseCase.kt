/*
 * Decides whether the running app meets a remotely served minimum version. Each call asks the
 * optional ForcedUpdateService once and uses the version comparison as the verdict.
 */
package com.ibm.health.engine.licenses

import com.ibm.health.common.logging.Lumber
import com.ibm.health.common.logging.e
import com.ibm.health.contract.ForcedUpdateService
import com.ibm.health.ui.util.compareAsVersionTo

class CheckMinVersionUseCase(private val service: ForcedUpdateService?) {
    // Without a service or on failure the minimum version stays unknown (null).
    suspend fun isVersionValid(currentVersion: String?): Boolean {
        val minVersion = try {
            service?.getVersion()
        } catch (ex: Throwable) {
            Lumber.e(ex)
            null
        }
        // Equal or newer versions pass; how a null on either side compares is up to
        // compareAsVersionTo.
        return compareAsVersionTo(currentVersion, minVersion) >= 0
    }
}
