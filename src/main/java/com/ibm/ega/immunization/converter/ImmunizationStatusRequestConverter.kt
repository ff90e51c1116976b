/*
 * Builds the request DTO for the immunization status service from the domain request. It works one
 * way only: calling to throws IllegalStateException through error, with a message pointing to the
 * response converter.
 */
package com.ibm.ega.immunization.converter

import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.immunization.models.groupcode.dto.ImmunizationStatusRequestDTO
import com.ibm.ega.immunization.models.groupcode.item.ImmunizationStatusRequest
import java.time.format.DateTimeFormatter
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ImmunizationStatusRequestConverter @Inject constructor(
    private val vaccinationAdministrationConverter: VaccinationAdministrationConverter
) : ModelConverter<ImmunizationStatusRequestDTO, ImmunizationStatusRequest> {
    override fun to(objFrom: ImmunizationStatusRequestDTO): ImmunizationStatusRequest =
        error("To convert the response of the immunization service use the ImmunizationStatusResponseConverter instead.")

    /**
     * Each administration is converted in list order by VaccinationAdministrationConverter. The
     * birth date is formatted as ISO_LOCAL_DATE, so the fifth of March 2001 becomes "2001-03-05",
     * and the gender is sent as its enum constant name.
     */
    override fun from(objOf: ImmunizationStatusRequest): ImmunizationStatusRequestDTO =
        ImmunizationStatusRequestDTO(
            objOf.vaccinationAdministrations.map { vaccinationAdministrationConverter.from(it) },
            objOf.birthDate.format(DateTimeFormatter.ISO_LOCAL_DATE),
            objOf.gender.name
        )
}
