/*
 * Data transfer object for a document record. Identifier, revision and meta information come
 * through the provider interfaces, while most descriptive fields are marked @Encrypted and held as
 * Base64Value or coded concepts. The size, medicalId and copied fields carry no such annotation.
 */
package com.ibm.ega.document.models.document

import com.ibm.ega.android.communication.encryption.Base64Value
import com.ibm.ega.android.communication.models.dto.IdentifierDTOProvider
import com.ibm.ega.android.communication.models.dto.MetaInformationDTOProvider
import com.ibm.ega.android.communication.models.dto.RevisionDTOProvider
import com.ibm.ega.android.communication.models.dto.codeable.CodeableConceptDTO
import com.ibm.ega.android.communication.models.meta.MetaDTO
import com.ibm.ega.encryption.annotations.Encrypted

/**
 * Parameters without defaults (title, size, creationDate, fileName, fileType, copied, copyDate,
 * metaInformation) must be passed explicitly, even when null.
 */
data class DocumentDTO(
    override val id: String? = null,

    override val revision: String? = null,

    @Encrypted
    val title: Base64Value?,

    @Encrypted
    val docType: CodeableConceptDTO? = null,

    @Encrypted
    val origin: CodeableConceptDTO? = null,

    val size: Long?,

    @Encrypted
    val creationDate: Base64Value?,

    @Encrypted
    val fileName: Base64Value?,

    @Encrypted
    val fileType: Base64Value?,

    @Encrypted
    val note: Base64Value? = null,

    val medicalId: Boolean? = null,

    val copied: Boolean?,

    @Encrypted
    val copyDate: Base64Value?,

    override val metaInformation: MetaDTO?

) : MetaInformationDTOProvider, IdentifierDTOProvider, RevisionDTOProvider
