/*
 * Contract for a service-type screen: it receives the service entries to show and exposes one
 * navigation action per destination.
 */
package com.ibm.health.ega.ui.home.servicetypes

import com.ibm.health.contract.EmbeddedServiceEntry

interface ServiceTypesView {

    fun displayItems(items: List<EmbeddedServiceEntry>)

    fun navigateToDocument()

    fun navigateToMedication()

    fun navigateToCheckup()

    fun navigateToImmunization()

    fun navigateToDataRequest()

    fun navigateToDataRequestPool()

    fun navigateToAppointment()

    fun navigateToMedicalCase()
}
