package com.ibm.health.ega.ui.immunization.entryflow

import com.ibm.ega.immunization.models.immunization.Immunization
import com.ibm.ega.immunization.models.immunization.ImmunizationVaccineCode
import com.ibm.health.ui.util.toLocalDateTime

/**
 * This class is used to convert data between the datastore entity and the [Immunization]
 * domain model.
 */
class ImmunizationMapper {
    /**
     * entityToImmunization drops identfier, always sets patient to null and keeps only the date
     * part of dateTime. It also turns a null vaccineCode into ImmunizationVaccineCode.empty. A
     * round trip through both functions loses identfier and the time of day.
     */
    companion object {
        /**
         * Convert the [entity] into a [Immunization]
         */
        fun entityToImmunization(entity: ImmunizationDataEntity) = Immunization(
            localIdentifier = entity.localIdentifier,
            vaccineCode = entity.vaccineCode ?: ImmunizationVaccineCode.empty,
            patient = null,
            date = entity.dateTime?.toLocalDate(),
            lotNumber = entity.lotNumber,
            practitioner = entity.practitioner,
            note = entity.note,
            reasonCode = entity.reasonCode
        )

        /**
         * Convert the [immunization] into a [ImmunizationDataEntity]
         */
        fun immunizationToEntity(immunization: Immunization) = ImmunizationDataEntity(
            identfier = immunization.identifier,
            localIdentifier = immunization.localIdentifier,
            vaccineCode = immunization.vaccineCode,
            dateTime = immunization.date?.toLocalDateTime(),
            lotNumber = immunization.lotNumber,
            practitioner = immunization.practitioner,
            note = immunization.note,
            reasonCode = immunization.reasonCode
        )
    }
}
