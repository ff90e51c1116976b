package com.ibm.health.engine.util

import androidx.annotation.StringRes
import com.ibm.health.contract.contractDeps
import com.ibm.health.contract.HealthEngine

/**
 * Returns the given resource id or the given [alternativeString] if the EPA feature is available
 */
internal fun @receiver:StringRes Int.orHealthConnectText(@StringRes alternativeString: Int): Int =
    try {
        if (contractDeps.healthEngine.hasEpa) {
            alternativeString
        } else {
            this
        }
    } catch (ignored: HealthEngine.HealthEngineNotInitializedException) {
        this
    }

/**
 * Same as [Int.orHealthConnectText], with both resource ids passed as arguments. Its JVM name
 * differs, as the two share one JVM signature.
 */
@JvmName("orHealthConnectTextOf")
internal fun orHealthConnectText(@StringRes string: Int, @StringRes alternativeString: Int): Int =
    string.orHealthConnectText(alternativeString)
