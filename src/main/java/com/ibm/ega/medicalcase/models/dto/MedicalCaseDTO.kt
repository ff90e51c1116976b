/*
 * Holds a medical case as a transfer object. The name, note, color, image and insurance provider
 * info are Base64Value fields, each marked @Encrypted on its backing field. The id, revision, meta
 * information and the nested MedicalCaseEntryDTO list carry no such mark, so a case and its
 * entries travel together in one object.
 */
package com.ibm.ega.medicalcase.models.dto

import com.ibm.ega.android.communication.encryption.Base64Value
import com.ibm.ega.android.communication.models.dto.IdentifierDTOProvider
import com.ibm.ega.android.communication.models.dto.MetaInformationDTOProvider
import com.ibm.ega.android.communication.models.dto.RevisionDTOProvider
import com.ibm.ega.android.communication.models.meta.MetaDTO
import com.ibm.ega.encryption.annotations.Encrypted

/**
 * Only id and revision default to null, so a case can be built before it has either. Every other
 * parameter must be passed explicitly, even when it is null.
 */
data class MedicalCaseDTO(
    override val id: String? = null,
    override val revision: String? = null,
    @field:Encrypted val name: Base64Value?,
    @field:Encrypted val note: Base64Value?,
    @field:Encrypted val color: Base64Value?,
    @field:Encrypted val image: Base64Value?,
    @field:Encrypted val insuranceProviderInfo: Base64Value?,
    val medicalCaseEntries: List<MedicalCaseEntryDTO>?,
    override val metaInformation: MetaDTO?
) : MetaInformationDTOProvider, IdentifierDTOProvider, RevisionDTOProvider
