/*
 * Records one vaccine administration as a time-zone-aware timestamp together with the coded
 * vaccine that was given.
 */
package com.ibm.ega.immunization.models.groupcode.item

import com.ibm.ega.android.communication.models.items.CodeableConcept
import java.time.ZonedDateTime

data class VaccinationAdministration(
    val dateOfAdministration: ZonedDateTime,
    val vaccineCode: CodeableConcept
)
