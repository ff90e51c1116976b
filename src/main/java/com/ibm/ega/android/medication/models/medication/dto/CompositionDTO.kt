/*
 * Holds one composition record as a data transfer object, with every field nullable. The content
 * fields, from section through title, are marked @Encrypted, while the identity and bookkeeping
 * fields are not.
 */
package com.ibm.ega.android.medication.models.medication.dto

import com.ibm.ega.android.communication.encryption.Base64Value
import com.ibm.ega.android.communication.models.dto.ExtensionDTO
import com.ibm.ega.android.communication.models.dto.FhirResourceDTO
import com.ibm.ega.android.communication.models.dto.IdentifierDTO
import com.ibm.ega.android.communication.models.dto.IdentifierDTOProvider
import com.ibm.ega.android.communication.models.dto.MetaInformationDTOProvider
import com.ibm.ega.android.communication.models.dto.ReferenceDTO
import com.ibm.ega.android.communication.models.dto.RevisionDTOProvider
import com.ibm.ega.android.communication.models.dto.codeable.CodeableConceptDTO
import com.ibm.ega.android.communication.models.meta.MetaDTO
import com.ibm.ega.encryption.annotations.Encrypted

/**
 * The override properties id, revision and metaInformation implement the three provider
 * interfaces, so code written against those interfaces can read them without knowing this class.
 * Text values are typed as Base64Value rather than String, and any field may be null, so callers
 * must handle absent values.
 */
data class CompositionDTO(
    @Encrypted val section: List<SectionDTO>?,
    @Encrypted val contained: List<FhirResourceDTO>?,
    @Encrypted val identifier: IdentifierDTO?,
    @Encrypted val status: Base64Value?,
    @Encrypted val type: CodeableConceptDTO?,
    @Encrypted val language: Base64Value?,
    @Encrypted val extension: List<ExtensionDTO>?,
    @Encrypted val subject: ReferenceDTO?,
    @Encrypted val date: Base64Value?,
    @Encrypted val author: List<ReferenceDTO>?,
    @Encrypted val custodian: ReferenceDTO?,
    @Encrypted val title: Base64Value?,
    override val id: String?,
    override val revision: String?,
    override val metaInformation: MetaDTO?) : IdentifierDTOProvider, RevisionDTOProvider,
    MetaInformationDTOProvider
