/*
 * Holds a medication statement as a data transfer object. Every clinical field is marked
 * @Encrypted, and only resourceType and id stay plain.
 */
package com.ibm.ega.android.communication.models.dto

import com.ibm.ega.android.communication.encryption.Base64Value
import com.ibm.ega.android.communication.models.dto.codeable.CodeableConceptDTO
import com.ibm.ega.encryption.annotations.Encrypted

/**
 * Only resourceType is non-null. Status, taken and dateAsserted are kept as Base64Value rather
 * than typed values, and unlike MedicationClaimDTO no meta information is carried.
 */
data class MedicationStatementDTO(
    override val resourceType: String,
    override val id: String?,
    @Encrypted val medicationReference: ReferenceDTO?,
    @Encrypted val subject: ReferenceDTO?,
    @Encrypted val status: Base64Value?,
    @Encrypted val dosage: List<DosageDTO>?,
    @Encrypted val effectivePeriod: PeriodDTO?,
    @Encrypted val reasonCode: List<CodeableConceptDTO>?,
    @Encrypted val taken: Base64Value?,
    @Encrypted val extension: List<ExtensionDTO>?,
    @Encrypted val note: List<AnnotationDTO>?,
    @Encrypted val dateAsserted: Base64Value?
) : IdentifierDTOProvider, FhirResourceDTO
