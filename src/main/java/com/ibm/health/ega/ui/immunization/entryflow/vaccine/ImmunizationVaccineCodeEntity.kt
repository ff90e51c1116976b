/*
 * Holds the list of vaccine codes as a store entity, empty unless codes are given.
 */
package com.ibm.health.ega.ui.immunization.entryflow.vaccine

import com.ibm.ega.immunization.models.immunization.ImmunizationVaccineCode
import com.ibm.health.ega.ui.common.persistence.StoreEntity

data class ImmunizationVaccineCodeEntity(
    val vaccineCodes: List<ImmunizationVaccineCode> = emptyList()
) : StoreEntity
