package com.ibm.ega.android.claim.models.dto

import com.ibm.ega.android.communication.models.dto.IdentifierDTOProvider
import com.ibm.ega.android.communication.models.dto.ItemDTO
import com.ibm.ega.android.communication.models.dto.MetaInformationDTOProvider
import com.ibm.ega.android.communication.models.dto.MoneyDTO
import com.ibm.ega.android.communication.models.dto.OrganizationDTO
import com.ibm.ega.android.communication.models.dto.PeriodDTO
import com.ibm.ega.android.communication.models.dto.PractitionerDTO
import com.ibm.ega.android.communication.models.dto.RevisionDTOProvider
import com.ibm.ega.android.communication.models.dto.codeable.CodeableConceptDTO
import com.ibm.ega.android.communication.models.meta.MetaDTO
import com.ibm.ega.encryption.annotations.Encrypted

/**
 * Data class defining the json structure for the communication layer
 */
data class AmbulantClaimDTO(
    override val id: String?,
    override val metaInformation: MetaDTO?,
    @field:Encrypted val type: CodeableConceptDTO?,
    @field:Encrypted val billablePeriod: PeriodDTO?,
    @field:Encrypted val total: MoneyDTO?,
    @field:Encrypted val provider: PractitionerDTO?,
    @field:Encrypted val diagnosis: List<DiagnosisDTO>?,
    @field:Encrypted val organization: OrganizationDTO?,
    @field:Encrypted val item: List<ItemDTO>?,
    override val revision: String?
) : MetaInformationDTOProvider,
    IdentifierDTOProvider,
    RevisionDTOProvider
