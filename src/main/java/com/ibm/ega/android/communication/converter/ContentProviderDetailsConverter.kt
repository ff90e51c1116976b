/*
 * Copies the five content provider fields (business object id, content hash, additional id, data
 * pool and the eGAOnly flag) one by one between the transfer object and the model, in both
 * directions. The singleton has no dependencies and keeps no state, so it can be shared freely.
 */
package com.ibm.ega.android.communication.converter

import com.ibm.ega.android.communication.models.items.ContentProviderDetails
import com.ibm.ega.android.communication.models.meta.ContentProviderDetailsDTO
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Converter to convert [ContentProviderDetailsDTO] to [ContentProviderDetails] and vice versa
 */
@Singleton
class ContentProviderDetailsConverter @Inject constructor(
) :
    ModelConverter<ContentProviderDetailsDTO, ContentProviderDetails> {

    /**
     * No value is defaulted or checked here, so converting to and then back gives the same field
     * values.
     */
    override fun to(objFrom: ContentProviderDetailsDTO): ContentProviderDetails =
        ContentProviderDetails(
            businessObjectId = objFrom.businessObjectId,
            businessObjectContentHash = objFrom.businessObjectContentHash,
            additionalId = objFrom.additionalId,
            dataPool = objFrom.dataPool,
            eGAOnly = objFrom.eGAOnly
        )

    /**
     * Mirrors to; a field added to either class has to be added to both methods.
     */
    override fun from(objOf: ContentProviderDetails): ContentProviderDetailsDTO =
        ContentProviderDetailsDTO(
            businessObjectId = objOf.businessObjectId,
            businessObjectContentHash = objOf.businessObjectContentHash,
            additionalId = objOf.additionalId,
            dataPool = objOf.dataPool,
            eGAOnly = objOf.eGAOnly
        )
}
