/*
 * Maps medical cases between the server DTO form and the app model in both directions. Each nested
 * entry is delegated to MedicalCaseEntryConverter and the meta block to the injected meta
 * converter. Incoming text fields are read through their decoded values, and outgoing ones are
 * wrapped with plainStringToBase64Value, so the two directions mirror each other for those fields.
 */
package com.ibm.ega.medicalcase.converter

import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.communication.encryption.plainStringToBase64Value
import com.ibm.ega.android.communication.models.ServerFlag
import com.ibm.ega.android.communication.models.items.Meta
import com.ibm.ega.android.communication.models.mapper.toZonedDateTime
import com.ibm.ega.android.communication.models.meta.MetaDTO
import com.ibm.ega.medicalcase.models.dto.MedicalCaseDTO
import com.ibm.ega.medicalcase.models.item.MedicalCase
import javax.inject.Inject

class MedicalCaseConverter @Inject constructor(
    private val medicalCaseEntryConverter: MedicalCaseEntryConverter,
    private val metaConverter: ModelConverter<MetaDTO, Meta>
) : ModelConverter<MedicalCaseDTO, MedicalCase> {

    /**
     * A missing id becomes "NONE" for both identifiers, and a missing revision becomes "0". The
     * case is always marked Synced, with created and last-update times taken from the meta
     * information when it is present.
     */
    override fun to(objFrom: MedicalCaseDTO): MedicalCase {
        return MedicalCase(
            identifier = objFrom.id ?: "NONE",
            localIdentifier = objFrom.id ?: "NONE",
            name = objFrom.name?.decoded,
            note = objFrom.note?.decoded,
            color = objFrom.color?.decoded,
            image = objFrom.image?.decoded,
            insuranceProviderInfo = objFrom.insuranceProviderInfo?.decoded,
            medicalCaseEntries = objFrom.medicalCaseEntries?.map(medicalCaseEntryConverter::to),
            serverFlag = ServerFlag.Synced(
                objFrom.metaInformation?.created?.toZonedDateTime(),
                objFrom.metaInformation?.lastUpdate?.toZonedDateTime(),
                objFrom.revision ?: "0"
            ),
            meta = objFrom.metaInformation?.let { metaConverter.to(it) })
    }

    /**
     * Id, revision and server flag are not passed, so the DTO uses its own defaults for them; null
     * fields stay null rather than being encoded.
     */
    override fun from(objOf: MedicalCase): MedicalCaseDTO {
        return MedicalCaseDTO(
            name = objOf.name?.let { plainStringToBase64Value(it) },
            note = objOf.note?.let { plainStringToBase64Value(it) },
            color = objOf.color?.let { plainStringToBase64Value(it) },
            image = objOf.image?.let { plainStringToBase64Value(it) },
            insuranceProviderInfo = objOf.insuranceProviderInfo?.let { plainStringToBase64Value(it) },
            medicalCaseEntries = objOf.medicalCaseEntries?.map { medicalCaseEntryConverter.from(it) },
            metaInformation = objOf.meta?.let { metaConverter.from(it) }
        )
    }
}
