package com.ibm.health.engine

import android.app.Application
import com.ibm.health.contract.HealthEngineConfig
import kotlinx.coroutines.CoroutineScope

/**
 * Interface for initializing health engine
 *
 */
interface Initializer {
    /**
     * Initialize method used for initialize health engine
     */
    fun init(
        scope: CoroutineScope,
        application: Application,
        config: HealthEngineConfig
    )
}
