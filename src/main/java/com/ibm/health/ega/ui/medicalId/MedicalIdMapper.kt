/*
 * Converts between the UI's MedicalIdEntity and the MedicalId model in both directions, copying
 * field by field.
 */
package com.ibm.health.ega.ui.medicalId

import com.ibm.ega.medicalid.models.item.MedicalId
import com.ibm.health.ega.ui.medicalId.entryflow.bloodlist.BloodType

class MedicalIdMapper {
    /**
     * The functions sit on the companion, so callers use them without creating a mapper.
     */
    companion object {
        /**
         * localIdentifier is taken from identifier as well. documents and deletedDocuments are not carried
         * over and are lost in this direction.
         */
        fun entityToMedicalId(entity: MedicalIdEntity): MedicalId = MedicalId(
            identifier = entity.identifier,
            localIdentifier = entity.identifier,
            allergies = entity.allergies,
            additionalInformation = entity.additionalInformation,
            bloodType = entity.bloodType?.value,
            chronicDiseases = entity.chronicDiseases,
            remarks = entity.remarks,
            name = entity.name,
            emergencyContacts = entity.emergencyContacts
        )

        /**
         * The blood type string is turned back into a BloodType through BloodType.from, and null
         * stays null. The model's localIdentifier is not read, and both document lists start
         * empty, so documents do not survive a round trip through the model.
         */
        fun medicalIdToEntity(medicalId: MedicalId): MedicalIdEntity =
            MedicalIdEntity(
                identifier = medicalId.identifier,
                allergies = medicalId.allergies,
                additionalInformation = medicalId.additionalInformation,
                bloodType = medicalId.bloodType?.let { BloodType.from(it) },
                chronicDiseases = medicalId.chronicDiseases,
                remarks = medicalId.remarks,
                name = medicalId.name,
                emergencyContacts = medicalId.emergencyContacts,
                documents = emptyList(),
                deletedDocuments = emptyList()
            )
    }

}
