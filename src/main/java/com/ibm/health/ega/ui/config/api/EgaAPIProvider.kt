package com.ibm.health.ega.ui.config.api

import com.ibm.health.ega.ui.di.getEgaDeps

/**
 * The Provider for EGA API
 *
 */

object EgaAPIProvider {

    /**
     * Looks up the dependency container on every call instead of caching the API.
     */
    fun provideEgaApi(): EgaAPI = getEgaDeps().egaApi()

}
