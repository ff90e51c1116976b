package com.ibm.health.engine.util

import androidx.annotation.StringRes
import com.ibm.health.contract.getContractDeps
import com.ibm.health.contract.HealthEngine

/**
 * Returns the given resource id or the given [alternativeString] if the EPA feature is available
 */
internal fun @receiver:StringRes Int.orHealthConnectText(@StringRes alternativeString: Int): Int =
    try {
        if (getContractDeps().healthEngine.hasEpa) {
            alternativeString
        } else {
            this
        }
    } catch (ignored: HealthEngine.HealthEngineNotInitializedException) {
        this
    }
