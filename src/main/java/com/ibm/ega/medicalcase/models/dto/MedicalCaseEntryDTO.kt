/*
 * Describes one entry of a medical case. objectId and objectType point at another record, and
 * objectAuthor holds that record's author. The title and subtitle are @Encrypted Base64Value
 * fields, and the entry shares the case DTO's id, revision and meta provider interfaces.
 */
package com.ibm.ega.medicalcase.models.dto

import com.ibm.ega.android.communication.encryption.Base64Value
import com.ibm.ega.android.communication.models.dto.IdentifierDTOProvider
import com.ibm.ega.android.communication.models.dto.MetaInformationDTOProvider
import com.ibm.ega.android.communication.models.dto.RevisionDTOProvider
import com.ibm.ega.android.communication.models.meta.MetaDTO
import com.ibm.ega.encryption.annotations.Encrypted
import com.ibm.ega.medicalcase.models.ObjectType

/**
 * Only id and revision have defaults. objectId and objectType are separate nullable values, so
 * either one may be set without the other.
 */
data class MedicalCaseEntryDTO(
    override val id: String? = null,
    override val revision: String? = null,
    val objectId: String?,
    val objectType: ObjectType?,
    val objectAuthor: String?,
    // encrypted
    @field:Encrypted val title: Base64Value?,
    @field:Encrypted val subtitle: Base64Value?,
    override val metaInformation: MetaDTO?
) : MetaInformationDTOProvider, IdentifierDTOProvider, RevisionDTOProvider
