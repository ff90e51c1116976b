/*
 * Closed set of timeline entry kinds, with mappings between each kind, its raw string form and the
 * DTO class used for it. from and toRawType are inverse for the seven standard kinds, while Custom
 * has a raw string but no DTO class and no way back from a string.
 */
package com.ibm.ega.android.timeline.models.item

import com.ibm.ega.android.timeline.models.dto.TimelineAppointmentDTO
import com.ibm.ega.android.timeline.models.dto.TimelineDTO
import com.ibm.ega.android.timeline.models.dto.TimelineDentalEncounterDTO
import com.ibm.ega.android.timeline.models.dto.TimelineDocumentDTO
import com.ibm.ega.android.timeline.models.dto.TimelineEncounterDTO
import com.ibm.ega.android.timeline.models.dto.TimelineHospitalEncounterDTO
import com.ibm.ega.android.timeline.models.dto.TimelineImmunizationDTO
import com.ibm.ega.android.timeline.models.dto.TimelineMedicationDispenseDTO
import kotlin.reflect.KClass

sealed class TimelineType {
    object Encounter : TimelineType()
    object DentalEncounter : TimelineType()
    object HospitalEncounter : TimelineType()
    object Appointment : TimelineType()
    object Medication : TimelineType()
    object Document : TimelineType()
    object Immunization : TimelineType()


    @Deprecated("This is only a temporary fix, please depend on a wrapper instead")
    object Custom : TimelineType()

    companion object {
        /**
         * Parses a raw type string, exact and case sensitive; unknown or differently cased input,
         * and CUSTOM, give null, so callers must handle the null.
         */
        fun from(rawType: String): TimelineType? {
            return when (rawType) {
                "IMMUNIZATION" -> Immunization
                "MEDICATION_DISPENSE" -> Medication
                "APPOINTMENT" -> Appointment
                "DOCUMENT" -> Document
                "ENCOUNTER" -> Encounter
                "DENTAL_ENCOUNTER" -> DentalEncounter
                "HOSPITAL_ENCOUNTER" -> HospitalEncounter
                else -> null
            }
        }
    }

    /**
     * Maps each kind to its DTO class; the when is exhaustive over the sealed class, so a new kind
     * fails to compile until it is added here.
     */
    internal val dtoClass: KClass<out TimelineDTO>
        get() = when (this) {
            Immunization -> TimelineImmunizationDTO::class
            Medication -> TimelineMedicationDispenseDTO::class
            Appointment -> TimelineAppointmentDTO::class
            Document -> TimelineDocumentDTO::class
            Encounter -> TimelineEncounterDTO::class
            DentalEncounter -> TimelineDentalEncounterDTO::class
            HospitalEncounter -> TimelineHospitalEncounterDTO::class
            // Custom has no DTO, so asking for one throws IllegalArgumentException.
            Custom -> throw IllegalArgumentException("custom types are not allowed in timeline")
        }

    fun toRawType(): String =
        when (this) {
            Immunization -> "IMMUNIZATION"
            Medication -> "MEDICATION_DISPENSE"
            Appointment -> "APPOINTMENT"
            Document -> "DOCUMENT"
            Encounter -> "ENCOUNTER"
            DentalEncounter -> "DENTAL_ENCOUNTER"
            HospitalEncounter -> "HOSPITAL_ENCOUNTER"
            // Custom turns into CUSTOM here, though from returns null for that string.
            Custom -> "CUSTOM"
        }
}
