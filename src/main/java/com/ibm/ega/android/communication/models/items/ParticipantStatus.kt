/*
 * Converts between four participation statuses and their raw strings: from parses a string, and
 * toDto returns the same string.
 */
package com.ibm.ega.android.communication.models.items

sealed class ParticipantStatus(val rawType: String) {
    companion object {
        /**
         * Matching is exact and case-sensitive, so "Accepted" throws IllegalArgumentException.
         */
        fun from(objFrom: String) = when (objFrom) {
            Accepted.rawType -> Accepted
            Declined.rawType -> Declined
            Tentative.rawType -> Tentative
            NeedsAction.rawType -> NeedsAction
            else -> throw IllegalArgumentException("There is no ParticipantStatus for $objFrom .")
        }
    }
    fun toDto() = rawType

    object Accepted : ParticipantStatus("accepted")
    object Declined : ParticipantStatus("declined")
    object Tentative : ParticipantStatus("tentative")
    object NeedsAction : ParticipantStatus("needs-action")
}
