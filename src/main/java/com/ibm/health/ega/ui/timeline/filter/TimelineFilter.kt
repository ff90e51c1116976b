/*
 * Defines the timeline's filter tabs, each mapped to a list of timeline item types. That list is
 * used both to match items in memory and to add type filters to a paginated query. contains and
 * buildQuery both derive from the private type list, so changing a mapping changes both in step.
 * titleStringRes supplies each tab's label, and identity and fromName convert filters to and from
 * their names.
 */
package com.ibm.health.ega.ui.timeline.filter

import androidx.annotation.StringRes
import com.ibm.ega.android.common.PaginatingFilter
import com.ibm.ega.android.common.PaginatingFilterQueryBuilder
import com.ibm.ega.android.timeline.models.item.TimelineItem
import com.ibm.ega.android.timeline.models.item.TimelineType
import com.ibm.health.common.annotations.KeepFields
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.common.util.orHealthConnectResource

enum class TimelineFilter : PaginatingFilter<TimelineItem>, KeepFields {
    ALL, MEDICAL_CASE, MEDICAL_ID, PRACTITIONER, IMMUNIZATION, MEDICATION, CHECKUP, DOCUMENT, APPOINTMENT;

    override fun identity(): String {
        return name
    }

    override fun contains(value: TimelineItem): Boolean {
        // An empty type list means no restriction, so ALL, MEDICAL_CASE, MEDICAL_ID, PRACTITIONER
        // and CHECKUP accept every item, while APPOINTMENT accepts, for example, a
        // HospitalEncounter item.
        return toTimelineTypes().let { it.isEmpty() || it.any { t -> t == value.type } }
    }

    override fun buildQuery(queryBuilder: PaginatingFilterQueryBuilder) {
        // Adds one type filter per mapped type; filters with an empty list add none, leaving the
        // query unrestricted by type.
        toTimelineTypes().map { queryBuilder.addTypeFilter(it.toRawType()) }
    }

    private fun toTimelineTypes() = when (this) {
        ALL -> emptyList()
        MEDICAL_CASE -> emptyList()
        MEDICAL_ID -> emptyList()
        PRACTITIONER -> emptyList()
        CHECKUP -> emptyList()
        DOCUMENT -> listOf(TimelineType.Document)
        APPOINTMENT -> listOf(
            TimelineType.Appointment,
            TimelineType.Encounter,
            TimelineType.DentalEncounter,
            TimelineType.HospitalEncounter
        )
        IMMUNIZATION -> listOf(TimelineType.Immunization)
        MEDICATION -> listOf(TimelineType.Medication)
    }


    @get:StringRes
    val titleStringRes
        get() =
            when (this) {
                ALL -> R.string.ega_tab_timeline_title
                MEDICAL_CASE -> R.string.ega_cases_label
                MEDICAL_ID -> R.string.ega_medical_id_header_title
                PRACTITIONER -> R.string.ega_tab_doctors_title
                IMMUNIZATION -> R.string.ega_tab_immunization_title
                MEDICATION -> R.string.ega_tab_medication_title
                CHECKUP -> R.string.ega_tab_procedure_title
                DOCUMENT -> orHealthConnectResource(
                    R.string.ega_tab_document_title,
                    R.string.ega_tab_document_title_2021
                )
                APPOINTMENT -> R.string.ega_tab_appointment_title
            }

    companion object {
        /**
         * Uses an exact, case-sensitive name match as the inverse of identity; an unknown name
         * throws IllegalStateException.
         */
        fun fromName(name: String) =
            TimelineFilter.values()
                .let { filters -> (filters.find { it.name == name } ?: throw IllegalStateException("Unknown filter $name")) }
    }

}
