/*
 * Holds a dental claim as a data transfer object: its billing fields carry the Encrypted
 * annotation, while id, meta information and revision have no annotation and implement the three
 * provider interfaces.
 */
package com.ibm.ega.android.claim.models.dto

import com.ibm.ega.android.communication.models.dto.IdentifierDTOProvider
import com.ibm.ega.android.communication.models.dto.InformationDTO
import com.ibm.ega.android.communication.models.dto.ItemDTO
import com.ibm.ega.android.communication.models.dto.MetaInformationDTOProvider
import com.ibm.ega.android.communication.models.dto.MoneyDTO
import com.ibm.ega.android.communication.models.dto.PeriodDTO
import com.ibm.ega.android.communication.models.dto.PractitionerDTO
import com.ibm.ega.android.communication.models.dto.RevisionDTOProvider
import com.ibm.ega.android.communication.models.dto.codeable.CodeableConceptDTO
import com.ibm.ega.android.communication.models.meta.MetaDTO
import com.ibm.ega.encryption.annotations.Encrypted

/**
 * Every property is nullable and defaults to null, so an instance can be built with no arguments.
 * As a data class, equality and copy cover all nine constructor properties.
 */
data class DentalClaimDTO(
        override val id: String? = null,
        override val metaInformation: MetaDTO? = null,
        override val revision: String? = null,
        @Encrypted val type: CodeableConceptDTO? = null,
        @Encrypted val billablePeriod: PeriodDTO? = null,
        @Encrypted val provider: PractitionerDTO? = null,
        @Encrypted val total: MoneyDTO? = null,
        @Encrypted val item: List<ItemDTO>? = null,
        @Encrypted val information: List<InformationDTO>? = null
) : MetaInformationDTOProvider,
        IdentifierDTOProvider,
        RevisionDTOProvider
