package com.ibm.ega.android.medication.models.medication.dto

import com.ibm.ega.android.communication.encryption.Base64Value
import com.ibm.ega.android.communication.models.dto.ContainedOrganizationDTO
import com.ibm.ega.android.communication.models.dto.ExtensionDTO
import com.ibm.ega.android.communication.models.dto.IdentifierDTOProvider
import com.ibm.ega.android.communication.models.dto.MetaInformationDTOProvider
import com.ibm.ega.android.communication.models.dto.ReferenceDTO
import com.ibm.ega.android.communication.models.dto.RevisionDTOProvider
import com.ibm.ega.android.communication.models.dto.codeable.CodeableConceptDTO
import com.ibm.ega.android.communication.models.meta.MetaDTO
import com.ibm.ega.encryption.annotations.Encrypted

/**
 * DTO for the resource type [MedicationForMedicationPlanDTO].
 */
data class MedicationForMedicationPlanDTO(
    @Encrypted val contained: List<ContainedOrganizationDTO>?,
    @Encrypted val code: CodeableConceptDTO?,
    @Encrypted val form: CodeableConceptDTO?,
    @Encrypted val manufacturer: ReferenceDTO?,
    @Encrypted val ingredient: List<IngredientDTO>?,
    @Encrypted val isOverTheCounter: Base64Value?,
    @Encrypted val extension: List<ExtensionDTO>?,
    @Encrypted val status: Base64Value?,
    override val id: String?,
    override val revision: String?,
    override val metaInformation: MetaDTO?,
    @Encrypted val `package`: PackageDTO?
) : IdentifierDTOProvider, RevisionDTOProvider, MetaInformationDTOProvider
