/*
 * Pairs optional individual and actor practitioners with an optional status.
 */
package com.ibm.ega.android.communication.models.items

data class Participant(
    val individual: Practitioner?,
    val actor: Practitioner?,
    val status: ParticipantStatus?
)
