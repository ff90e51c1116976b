/*
 * Base record for one timeline entry, carrying its type, title, optional date, description, server
 * flag and author, and exposing its identifiers through EgaIdentifierProvider. The subclasses
 * matched in markAs each fix the type, and markAs relies on their copy to return a changed entry.
 */
package com.ibm.ega.android.timeline.models.item

import com.ibm.ega.android.common.model.EgaIdentifierProvider
import com.ibm.ega.android.communication.models.ServerFlag
import com.ibm.ega.android.communication.models.items.ServerFlagProvider
import com.ibm.ega.android.communication.models.meta.Author
import java.time.ZonedDateTime

open class TimelineItem(
    identifier: String,
    localIdentifier: String,
    open val type: TimelineType,
    open val title: String,
    open val date: ZonedDateTime?,
    open val description: String,
    override val serverFlag: ServerFlag,
    open val author: Author
) : EgaIdentifierProvider, ServerFlagProvider {

    companion object {
        /**
         * Default for identifier and localIdentifier in the shown subclasses when no value is
         * given.
         */
        const val NONE = "none"
    }

    fun markAs(serverFlag: ServerFlag): TimelineItem {
        // Each listed subtype is smart cast and copied with only serverFlag replaced; any other
        // class, a plain TimelineItem included, throws IllegalArgumentException.
        return when (this) {
            is AppointmentTimelineItem -> copy(serverFlag = serverFlag)
            is DentalEncounterTimelineItem -> copy(serverFlag = serverFlag)
            is DocumentTimelineItem -> copy(serverFlag = serverFlag)
            is EncounterTimelineItem -> copy(serverFlag = serverFlag)
            is MedicationTimelineItem -> copy(serverFlag = serverFlag)
            is ImmunizationTimelineItem -> copy(serverFlag = serverFlag)
            is HospitalEncounterTimelineItem -> copy(serverFlag = serverFlag)
            else -> throw IllegalArgumentException("${this::class.java.simpleName} cannot be marked as something")
        }
    }

    override val identifier: String = identifier
    override val localIdentifier: String = localIdentifier
}
