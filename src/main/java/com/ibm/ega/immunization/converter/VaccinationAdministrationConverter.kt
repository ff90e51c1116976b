/*
 * Converts a domain vaccination administration into its DTO form.
 * ImmunizationStatusRequestConverter calls it once for each administration when it builds a status
 * request.
 */
package com.ibm.ega.immunization.converter

import com.ibm.ega.android.communication.converter.CodeableConceptPlainConverter
import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.communication.models.mapper.toDtoValue
import com.ibm.ega.immunization.models.groupcode.dto.VaccinationAdministrationDTO
import com.ibm.ega.immunization.models.groupcode.item.VaccinationAdministration
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class VaccinationAdministrationConverter @Inject constructor(
    private val codeableConceptPlainConverter: CodeableConceptPlainConverter
) : ModelConverter<VaccinationAdministrationDTO, VaccinationAdministration> {
    override fun to(objFrom: VaccinationAdministrationDTO): VaccinationAdministration =
        TODO("not implemented")

    /**
     * The administration date goes through toDtoValue, and the vaccine code through
     * CodeableConceptPlainConverter rather than the CodeableConceptConverter used for full
     * immunization records.
     */
    override fun from(objOf: VaccinationAdministration): VaccinationAdministrationDTO =
        VaccinationAdministrationDTO(
            objOf.dateOfAdministration.toDtoValue(),
            codeableConceptPlainConverter.from(objOf.vaccineCode)
        )
}
