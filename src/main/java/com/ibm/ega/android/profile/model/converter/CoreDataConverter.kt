/*
 * Builds a CoreData item from a CoreDataDTO, one way only. It decodes the name parts and insurance
 * number, assembles a HumanName, and hands the DTO's meta to the injected meta converter. When the
 * DTO has no meta of its own, a MetaDTO is built from its security model first. The reverse
 * direction always throws.
 */
package com.ibm.ega.android.profile.model.converter

import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.communication.models.items.HumanName
import com.ibm.ega.android.communication.models.items.Meta
import com.ibm.ega.android.communication.models.meta.MetaDTO
import com.ibm.ega.android.profile.model.dto.userprofile.CoreDataDTO
import com.ibm.ega.android.profile.model.item.userprofile.CoreData

class CoreDataConverter(
    private val metaConverter: ModelConverter<MetaDTO, Meta>
) : ModelConverter<CoreDataDTO, CoreData> {
    override fun to(objFrom: CoreDataDTO): CoreData {
        // without meta information, a meta is built from the security model
        val meta = objFrom.metaInformation ?: run {
            // If securityModel is also null, meta stays null and the resulting CoreData carries no
            // meta.
            objFrom.securityModel?.let {
                // The creation time is taken from the owner key of the security model, and the
                // version is the default MetaDTO version.
                MetaDTO(
                    version = MetaDTO.MetaDTOVersion.default.toDtoValue(),
                    created = it.ownerKey.created,
                    securityModel = it
                )
            }
        }
        // given and prefix become one-element lists, or null when their decoded value is null.
        val humanName = HumanName(
            family = objFrom.family?.data?.decoded,
            given = objFrom.given?.data?.decoded?.let { listOf(it) },
            prefix = objFrom.prefix?.data?.decoded?.let { listOf(it) },
            text = listOf(objFrom.prefix?.data?.decoded, objFrom.given?.data?.decoded, objFrom.family?.data?.decoded)
                    .filterNot { it.isNullOrEmpty() }
                    .joinToString(" ")
        )

        return CoreData(
            name = humanName,
            insuranceNumber = objFrom.insuranceNumber?.data?.decoded,
            meta = meta?.let { metaConverter.to(it) }
        )
    }

    /**
     * Always throws UnsupportedOperationException, so CoreData is only ever read.
     */
    override fun from(objOf: CoreData): CoreDataDTO {
        throw UnsupportedOperationException("Posting the CoreData is currently not supported.")
    }
}
