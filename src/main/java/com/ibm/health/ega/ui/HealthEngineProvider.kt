/*
 * Returns contractDeps.healthEngine, read again on each invocation.
 */
package com.ibm.health.ega.ui

import com.ibm.health.contract.HealthEngine
import com.ibm.health.contract.contractDeps

internal object HealthEngineProvider : (() -> HealthEngine) by { contractDeps.healthEngine }
