package io.gallero.sdk.security

import io.gallero.sap.SapManager

/**
 * Stand-in for the scanner SDK's one licence manager.
 */
object SapSingleton {

    private val sapManager = SapManager()

    @JvmStatic
    fun getInstance(): SapManager = sapManager
}
