/*
 * Converts a stored MedicalCaseEntity to the domain MedicalCase and back, copying each field in
 * turn.
 */
package com.ibm.health.ega.ui.medicalcase

import com.ibm.ega.medicalcase.models.item.MedicalCase

class MedicalCaseMapper {
    companion object {
        /**
         * Passes the entity identifier as both of the first two MedicalCase arguments, with "NONE"
         * as the fallback.
         */
        fun entityToMedicalCase(entity: MedicalCaseEntity) =
            MedicalCase(
                entity.identifier ?: "NONE",
                entity.identifier ?: "NONE",
                entity.name,
                entity.note,
                entity.color,
                entity.image,
                entity.insuranceProviderInfo,
                entity.medicalEntries
            )

        /**
         * Turns a null entry list on the domain side into an empty list, which matches the
         * entity's default. Color, image and provider info are copied by parameter name.
         */
        fun medicalCaseToEntity(medicalCase: MedicalCase) =
            MedicalCaseEntity(
                medicalCase.identifier,
                medicalCase.name,
                medicalCase.note,
                medicalEntries = medicalCase.medicalCaseEntries ?: emptyList(),
                color = medicalCase.color,
                image = medicalCase.image,
                insuranceProviderInfo = medicalCase.insuranceProviderInfo
            )
    }
}
