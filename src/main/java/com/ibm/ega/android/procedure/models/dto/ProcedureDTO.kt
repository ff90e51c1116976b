/*
 * Data transfer form of a procedure. The status and the five clinical fields carry the @Encrypted
 * marker, and status is held as a Base64Value. The reference, id, revision and metaInformation
 * fields carry no marker. Because it implements the three provider interfaces, code that only
 * knows those interfaces can read its id, revision and meta information.
 */
package com.ibm.ega.android.procedure.models.dto

import com.ibm.ega.android.communication.encryption.Base64Value
import com.ibm.ega.android.communication.models.dto.ActivityDefinitionDTO
import com.ibm.ega.android.communication.models.dto.IdentifierDTOProvider
import com.ibm.ega.android.communication.models.dto.MetaInformationDTOProvider
import com.ibm.ega.android.communication.models.dto.ReferenceDTO
import com.ibm.ega.android.communication.models.dto.RevisionDTOProvider
import com.ibm.ega.android.communication.models.dto.codeable.CodeableConceptDTO
import com.ibm.ega.android.communication.models.meta.MetaDTO
import com.ibm.ega.encryption.annotations.Encrypted

/**
 * Only subject, id and revision default to null, so callers may leave them out. Every other field
 * must be passed explicitly, even when its value is null.
 */
data class ProcedureDTO(
    @Encrypted val status: Base64Value?,
    @Encrypted val subject: ReferenceDTO? = null,
    @Encrypted val context: ReferenceDTO?,
    @Encrypted val definition: List<ActivityDefinitionDTO>?,
    @Encrypted val code: CodeableConceptDTO?,
    @Encrypted val category: CodeableConceptDTO?,
    val reference: String?,
    override val id: String? = null,
    override val revision: String? = null,
    override val metaInformation: MetaDTO?
) : MetaInformationDTOProvider, IdentifierDTOProvider, RevisionDTOProvider
