package com.ibm.ega.android.claim.models.dto

import com.ibm.ega.android.communication.models.dto.IdentifierDTOProvider
import com.ibm.ega.android.communication.models.dto.ItemDTO
import com.ibm.ega.android.communication.models.dto.MetaInformationDTOProvider
import com.ibm.ega.android.communication.models.dto.MoneyDTO
import com.ibm.ega.android.communication.models.dto.OrganizationDTO
import com.ibm.ega.android.communication.models.dto.PeriodDTO
import com.ibm.ega.android.communication.models.dto.RevisionDTOProvider
import com.ibm.ega.android.communication.models.dto.codeable.CodeableConceptDTO
import com.ibm.ega.android.communication.models.meta.MetaDTO
import com.ibm.ega.encryption.annotations.Encrypted

/**
 * A claim resource.
 */
data class HospitalClaimDTO(
        override val id: String? = null,
        override val revision: String? = null,
        override val metaInformation: MetaDTO?,
        @Encrypted val type: CodeableConceptDTO? = null,
        @Encrypted val billablePeriod: PeriodDTO? = null,
        @Encrypted val item: List<ItemDTO>? = null,
        @Encrypted val total: MoneyDTO? = null,
        @Encrypted val organization: OrganizationDTO? = null
) : MetaInformationDTOProvider,
        IdentifierDTOProvider,
        RevisionDTOProvider
