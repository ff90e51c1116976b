package com.ibm.health.ega.ui.common.util

import androidx.annotation.StringRes
import com.ibm.health.contract.HealthEngine
import com.ibm.health.contract.contractDeps

/**
 * Returns the [this] flavor string resource ID unless the application is running in an EPA flavor.
 * In that case it will return the resource ID linked to the [alternativeRes] parameter.
 *
 * This function should be used like:
 *
 * ```kotlin
 * textView.text = context.getString(R.string.common_not_available.orHealthConnectResource(R.string.ega_not_available))
 * ```
 */
@StringRes
fun @receiver:StringRes Int.orHealthConnectResource(@StringRes alternativeRes: Int): Int =
    try {
        // If the health engine is not initialized, the receiver resource is returned instead of
        // the exception propagating.
        if (contractDeps.healthEngine.hasEpa) alternativeRes else this
    } catch (e: HealthEngine.HealthEngineNotInitializedException) {
        this
    }

// Callers also spell the extension above with its receiver as first argument
@StringRes
@JvmName("orHealthConnectResourceOf")
fun orHealthConnectResource(@StringRes res: Int, @StringRes alternativeRes: Int): Int = res.orHealthConnectResource(alternativeRes)
