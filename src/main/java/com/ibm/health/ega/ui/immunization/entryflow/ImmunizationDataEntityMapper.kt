/*
 * Builds an ImmunizationDataEntity by applying readImmunization to a default instance.
 */
package com.ibm.health.ega.ui.immunization.entryflow

import com.ibm.ega.immunization.models.immunization.Immunization

class ImmunizationDataEntityMapper {

    fun immunizationToEntity(immunization: Immunization): ImmunizationDataEntity =
        ImmunizationDataEntity().readImmunization(immunization = immunization)
}
