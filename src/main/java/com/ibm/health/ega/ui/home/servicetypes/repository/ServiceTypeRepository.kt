package com.ibm.health.ega.ui.home.servicetypes.repository

import com.ibm.health.contract.EmbeddedServiceEntry

/**
 * Interface for repository
 *
 */
interface ServiceTypeRepository {
    /**
     * list of all available [EmbeddedServiceEntry]
     */
    fun list(): List<EmbeddedServiceEntry>
}
