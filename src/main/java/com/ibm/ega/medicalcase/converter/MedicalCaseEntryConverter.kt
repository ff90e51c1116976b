/*
 * Converts single medical case entries between DTO and model form. It uses the injected meta
 * converter for the meta block and for the author, and Base64-wraps title and subtitle on the way
 * out.
 */
package com.ibm.ega.medicalcase.converter

import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.communication.encryption.plainStringToBase64Value
import com.ibm.ega.android.communication.models.items.Meta
import com.ibm.ega.android.communication.models.meta.MetaDTO
import com.ibm.ega.medicalcase.models.dto.MedicalCaseEntryDTO
import com.ibm.ega.medicalcase.models.item.MedicalCaseEntry
import javax.inject.Inject

class MedicalCaseEntryConverter @Inject constructor(
    private val metaConverter: ModelConverter<MetaDTO, Meta>
) : ModelConverter<MedicalCaseEntryDTO, MedicalCaseEntry> {

    override fun to(objFrom: MedicalCaseEntryDTO): MedicalCaseEntry = MedicalCaseEntry(
        entryId = objFrom.id,
        objectId = objFrom.objectId,
        objectType = objFrom.objectType,
        objectAuthor = objFrom.metaInformation?.let {
            // The author is read from the converted meta, so the meta is converted twice per
            // entry: here and again for the meta field.
            metaConverter.to(it).author
        },
        title = objFrom.title?.decoded,
        subtitle = objFrom.subtitle?.decoded,
        meta = objFrom.metaInformation?.let(metaConverter::to)
    )

    /**
     * entryId is not passed to the DTO, and the author comes from the model's meta via its
     * security model rather than from objectAuthor.
     */
    override fun from(objOf: MedicalCaseEntry): MedicalCaseEntryDTO = MedicalCaseEntryDTO(
        objectId = objOf.objectId,
        objectType = objOf.objectType,
        objectAuthor = objOf.meta?.let { metaConverter.from(it).securityModel.author },
        title = objOf.title?.let { plainStringToBase64Value(it) },
        subtitle = objOf.subtitle?.let { plainStringToBase64Value(it) },
        metaInformation = objOf.meta?.let(metaConverter::from)
    )
}
