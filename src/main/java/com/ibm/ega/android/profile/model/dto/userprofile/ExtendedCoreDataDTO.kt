/*
 * Carries encrypted Base64Value birth date, gender, place of residence and state fields, with an
 * optional security model and metadata. Unlike CoreDataDTO, these fields carry no signatures, and
 * nothing here verifies them.
 */
package com.ibm.ega.android.profile.model.dto.userprofile

import com.ibm.ega.android.communication.encryption.Base64Value
import com.ibm.ega.android.communication.models.dto.MetaInformationDTOProvider
import com.ibm.ega.android.communication.models.meta.MetaDTO
import com.ibm.ega.android.communication.models.meta.SecurityDTO
import com.ibm.ega.encryption.annotations.Encrypted

data class ExtendedCoreDataDTO(
    @Encrypted val securityModel: SecurityDTO? = null,
    @Encrypted val birthDate: Base64Value?,
    @Encrypted val gender: Base64Value?,
    @Encrypted val placeOfResidence: Base64Value?,
    @Encrypted val state: Base64Value?,
    override val metaInformation: MetaDTO?
) : MetaInformationDTOProvider
