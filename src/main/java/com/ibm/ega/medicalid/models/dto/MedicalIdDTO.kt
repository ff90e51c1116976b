/*
 * Wire form of a medical ID: id, revision and metadata stay plain, while every health field is a
 * nullable Base64Value or contact list marked @Encrypted.
 */
package com.ibm.ega.medicalid.models.dto

import com.ibm.ega.android.communication.encryption.Base64Value
import com.ibm.ega.android.communication.models.dto.IdentifierDTOProvider
import com.ibm.ega.android.communication.models.dto.MetaInformationDTOProvider
import com.ibm.ega.android.communication.models.dto.RevisionDTOProvider
import com.ibm.ega.android.communication.models.meta.MetaDTO
import com.ibm.ega.encryption.annotations.Encrypted

data class MedicalIdDTO(
    override val id: String? = null,
    override val revision: String? = null,
    override val metaInformation: MetaDTO?,
    @Encrypted val name: Base64Value?,
    @Encrypted val allergies: Base64Value?,
    @Encrypted val chronicDiseases: Base64Value?,
    @Encrypted val remarks: Base64Value?,
    @Encrypted val bloodType: Base64Value?,
    @Encrypted val additionalInformation: Base64Value?,
    @Encrypted val emergencyContacts: List<EmergencyContactDTO>?
) : MetaInformationDTOProvider, IdentifierDTOProvider, RevisionDTOProvider
