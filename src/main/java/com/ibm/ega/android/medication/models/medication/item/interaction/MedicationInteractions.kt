package com.ibm.ega.android.medication.models.medication.item.interaction

import java.time.ZonedDateTime

/**
 * Holds all known drug interactions between the medications identified by [ids],
 * together with the time they were last updated.
 */
data class MedicationInteractions(val ids: Set<String>, val lastUpdated: ZonedDateTime, val interactions: List<MedicationInteraction> = emptyList())
