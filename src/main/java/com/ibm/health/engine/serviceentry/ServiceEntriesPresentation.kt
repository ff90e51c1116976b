/*
 * Holds the data import flag and the service entries to display.
 */
package com.ibm.health.engine.serviceentry

import com.ibm.health.contract.EmbeddedServiceEntry

data class ServiceEntriesPresentation(
    val allowDataImport: Boolean,
    val serviceEntries: List<EmbeddedServiceEntry>
)
