package com.ibm.health.ega.ui.home.servicetypes.interactor

import com.ibm.health.contract.EmbeddedServiceEntry
import com.ibm.health.ega.ui.home.servicetypes.repository.ServiceTypesRepository

/**
 * Interactor for Service Types and their representation as [EmbeddedServiceEntry]
 *
 */
class ServiceTypesInteractor(private val repository: ServiceTypesRepository = ServiceTypesRepository()) {

    /**
     * Method to retrieve all [EmbeddedServiceEntry]s
     *
     * @return list of all available [EmbeddedServiceEntry]s
     */
    fun getServiceTypes(): List<EmbeddedServiceEntry> = repository.list()
}
