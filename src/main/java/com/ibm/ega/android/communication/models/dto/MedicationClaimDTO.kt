/*
 * Holds a medication claim as a data transfer object. The prescription, items and total are marked
 * @Encrypted, while type, id, revision and meta information stay plain.
 */
package com.ibm.ega.android.communication.models.dto

import com.ibm.ega.android.communication.models.dto.codeable.CodeableConceptDTO
import com.ibm.ega.android.communication.models.meta.MetaDTO
import com.ibm.ega.encryption.annotations.Encrypted

/**
 * Implementing MetaInformationDTOProvider gives callers metaDto, which is null unless
 * metaInformation passes isValid().
 */
data class MedicationClaimDTO(
    @Encrypted val prescription: ReferenceDTO?,
    val type: CodeableConceptDTO?,
    @Encrypted val item: List<ItemDTO>?,
    @Encrypted val total: MoneyDTO?,
    override val id: String?,
    override val revision: String?,
    override val metaInformation: MetaDTO?
) : MetaInformationDTOProvider, RevisionDTOProvider, IdentifierDTOProvider
