/*
 * Maps between ExtendedCoreDataDTO and ExtendedCoreData in both directions. Reading decodes each
 * field, parses the birth date and gender, and converts meta through the injected meta converter.
 * When the DTO lacks meta, one is built from the security model. Writing encodes each present
 * plain string with plainStringToBase64Value, so fields are stored encoded and read back decoded.
 */
package com.ibm.ega.android.profile.model.converter

import com.ibm.ega.android.common.model.Gender
import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.communication.encryption.plainStringToBase64Value
import com.ibm.ega.android.communication.models.items.Meta
import com.ibm.ega.android.communication.models.mapper.toLocalDate
import com.ibm.ega.android.communication.models.mapper.toLocalDateString
import com.ibm.ega.android.communication.models.meta.MetaDTO
import com.ibm.ega.android.profile.model.dto.userprofile.ExtendedCoreDataDTO
import com.ibm.ega.android.profile.model.item.userprofile.ExtendedCoreData
import javax.inject.Inject

class ExtendedCoreDataConverter @Inject constructor(
    private val metaConverter: ModelConverter<MetaDTO, Meta>
) : ModelConverter<ExtendedCoreDataDTO, ExtendedCoreData> {
    override fun to(objFrom: ExtendedCoreDataDTO): ExtendedCoreData {
        // without meta information, a meta is built from the security model
        val meta = objFrom.metaInformation ?: run {
            objFrom.securityModel?.let {
                // Unlike CoreDataConverter, lastUpdate is also set here, to the same owner-key
                // creation time as created.
                MetaDTO(
                    version = MetaDTO.MetaDTOVersion.default.toDtoValue(),
                    created = it.ownerKey.created,
                    lastUpdate = it.ownerKey.created,
                    securityModel = it
                )
            }
        }
        return ExtendedCoreData(
            birthDate = objFrom.birthDate?.decoded?.toLocalDate(),
            gender = objFrom.gender?.decoded?.let { Gender.fromValue(it) },
            placeOfResidence = objFrom.placeOfResidence?.decoded,
            state = objFrom.state?.decoded,
            meta = meta?.let { metaConverter.to(it) }
        )
    }

    /**
     * Null fields stay null; present values are turned into strings first, such as the gender's
     * rawType and the birth date's local-date string, and then encoded.
     */
    override fun from(objOf: ExtendedCoreData): ExtendedCoreDataDTO {
        return ExtendedCoreDataDTO(
            gender = objOf.gender?.rawType?.plainStringToBase64Value(),
            birthDate = objOf.birthDate?.toLocalDateString()?.plainStringToBase64Value(),
            placeOfResidence = objOf.placeOfResidence?.plainStringToBase64Value(),
            state = objOf.state?.plainStringToBase64Value(),
            metaInformation = objOf.meta?.let { metaConverter.from(it) }
        )
    }
}
