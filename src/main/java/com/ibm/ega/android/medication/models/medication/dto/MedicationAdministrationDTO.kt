/*
 * Holds one medication administration record for transfer: its subject, contained patients,
 * status, medication reference, time and dosage. All of these are marked @Encrypted, while id,
 * revision and meta information stay unmarked and are exposed through three provider interfaces.
 */
package com.ibm.ega.android.medication.models.medication.dto

import com.ibm.ega.android.communication.encryption.Base64Value
import com.ibm.ega.android.communication.models.dto.DosageDTO
import com.ibm.ega.android.communication.models.dto.IdentifierDTOProvider
import com.ibm.ega.android.communication.models.dto.MetaInformationDTOProvider
import com.ibm.ega.android.communication.models.dto.PatientDTO
import com.ibm.ega.android.communication.models.dto.ReferenceDTO
import com.ibm.ega.android.communication.models.dto.RevisionDTOProvider
import com.ibm.ega.android.communication.models.meta.MetaDTO
import com.ibm.ega.encryption.annotations.Encrypted

/**
 * Every property is nullable, so any part may be absent; dosage extensions travel in the separate
 * _dosage field.
 */
data class MedicationAdministrationDTO(
    @Encrypted
    val subject: ReferenceDTO?,
    @Encrypted
    val contained: List<PatientDTO>?,
    @Encrypted
    val status: Base64Value?,
    @Encrypted
    val medicationReference: ReferenceDTO?,
    @Encrypted
    val effectiveDateTime: Base64Value?,
    @Encrypted
    val dosage: DosageDTO?,

    override val id: String?,
    override val revision: String?,
    override val metaInformation: MetaDTO?,

    @Encrypted
    val _dosage: DosageExtensionDTO?
) : IdentifierDTOProvider, RevisionDTOProvider, MetaInformationDTOProvider
