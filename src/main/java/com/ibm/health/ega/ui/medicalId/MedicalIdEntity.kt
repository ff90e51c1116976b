package com.ibm.health.ega.ui.medicalId

import com.ibm.ega.document.models.document.Document
import com.ibm.ega.medicalid.models.item.EmergencyContact
import com.ibm.health.ega.ui.common.persistence.StoreEntity
import com.ibm.health.ega.ui.medicalId.entryflow.bloodlist.BloodType

/**
 * Blank strings count as missing details. documents and deletedDocuments play no part in isEmpty,
 * so an entity holding only documents is still empty. documents is a var, so it can be replaced
 * without a copy.
 */
data class MedicalIdEntity(
    val identifier: String,
    val name: String? = null,
    val allergies: String? = null,
    val chronicDiseases: String? = null,
    val remarks: String? = null,
    val bloodType: BloodType? = null,
    val additionalInformation: String? = null,
    val emergencyContacts: List<EmergencyContact> = emptyList(),
    var documents: List<Document> = emptyList(),
    val deletedDocuments: List<Document> = emptyList()
) : StoreEntity {

    /**
     * Whether details AND emergency contacts are empty
     * For non-empty results both details and contacts the value will be false.
     */
    val isEmpty: Boolean
        get() = hasNotDetails() && hasNotEmergencyContacts()

    /**
     * Whether details are empty
     */
    fun hasNotDetails(): Boolean =
        name.isNullOrBlank().and(allergies.isNullOrBlank())
            .and(chronicDiseases.isNullOrBlank())
            .and(remarks.isNullOrBlank())
            .and(bloodType == null)
            .and(additionalInformation.isNullOrBlank())

    /**
     * Whether the list of emergency contacts is empty
     */
    fun hasNotEmergencyContacts(): Boolean = emergencyContacts.isEmpty()
}
