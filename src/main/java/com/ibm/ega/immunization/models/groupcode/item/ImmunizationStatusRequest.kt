/*
 * Bundles a list of vaccine administrations with a birth date and gender as one request value.
 */
package com.ibm.ega.immunization.models.groupcode.item

import com.ibm.ega.android.common.model.Gender
import java.time.LocalDate

data class ImmunizationStatusRequest(
    val vaccinationAdministrations: List<VaccinationAdministration>,
    val birthDate: LocalDate,
    val gender: Gender
)
