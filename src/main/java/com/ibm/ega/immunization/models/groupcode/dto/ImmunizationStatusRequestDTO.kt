/*
 * Carries past vaccination administrations plus birth date and gender as plain strings; the
 * administrations list is empty when the constructor is not given one.
 */
package com.ibm.ega.immunization.models.groupcode.dto

import com.ibm.health.common.annotations.KeepFields

data class ImmunizationStatusRequestDTO(
    val vaccinationAdministrations : List<VaccinationAdministrationDTO>? = emptyList(),
    val birthDate : String?,
    val gender : String?): KeepFields
