package com.ibm.ega.android.communication.converter

import com.ibm.ega.android.communication.encryption.plainStringToBase64Value
import com.ibm.ega.android.communication.models.dto.ReferenceDTO
import com.ibm.ega.android.communication.models.items.Reference

import javax.inject.Inject
import javax.inject.Singleton

/**
 * A [ModelConverter] for [Reference] to [ReferenceDTO]
 * @constructor Creates a [ReferenceConverter]
 */
@Singleton
class ReferenceConverter @Inject constructor() :
    ModelConverter<ReferenceDTO, Reference> {
    /**
     * Converts a [ReferenceDTO] into a [Reference]
     * @param objFrom [ReferenceDTO]
     * @return A [Reference]
     */
    override fun to(objFrom: ReferenceDTO): Reference =
        Reference(
            objFrom.reference,
            objFrom.display?.decoded
        )

    /**
     * Converts a [Reference] into a [ReferenceDTO]
     * @param objOf [Reference]
     * @return A [ReferenceDTO]
     */
    override fun from(objOf: Reference): ReferenceDTO =
        ReferenceDTO(
            objOf.reference,
            objOf.display?.let { plainStringToBase64Value(it) }
        )
}
