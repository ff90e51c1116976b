package com.ibm.ega.android.medication.models.medication.dto

import com.ibm.ega.android.communication.encryption.Base64Value
import com.ibm.ega.android.communication.models.dto.IdentifierDTOProvider
import com.ibm.ega.android.communication.models.dto.MetaInformationDTOProvider
import com.ibm.ega.android.communication.models.dto.RevisionDTOProvider
import com.ibm.ega.android.communication.models.dto.quantity.QuantityDTO
import com.ibm.ega.android.communication.models.meta.MetaDTO
import com.ibm.ega.encryption.annotations.Encrypted

/**
 * DTO for the resource type [MedicationDispenseDTO].
 */
data class MedicationDispenseDTO(
    override val id: String?,
    override val metaInformation: MetaDTO?,
    override val revision: String?,
    @Encrypted val quantity: QuantityDTO?,
    @Encrypted val whenHandedOver: Base64Value?,
    @Encrypted val medication: MedicationDTO?,
    @Encrypted val authorizingPrescription: List<MedicationRequestDTO>?,
    @Encrypted val performer: List<PerformerDTO>?,
    @Encrypted val note: Base64Value?
) : MetaInformationDTOProvider, IdentifierDTOProvider, RevisionDTOProvider
