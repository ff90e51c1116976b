/*
 * Converts evidence by passing each detail reference through the injected reference converter.
 */
package com.ibm.ega.android.communication.converter

import com.ibm.ega.android.communication.models.dto.EvidenceDTO
import com.ibm.ega.android.communication.models.items.Evidence
import javax.inject.Inject

class EvidenceConverter @Inject constructor(
    private val referenceConverter: ReferenceConverter
) : ModelConverter<EvidenceDTO, Evidence> {
    /**
     * A null detail list becomes an empty list in the model.
     */
    override fun to(objFrom: EvidenceDTO): Evidence =
        Evidence(detail = objFrom.detail?.map { referenceConverter.to(it) } ?: emptyList())

    /**
     * Each model reference is converted back; a null list stays null.
     */
    override fun from(objOf: Evidence): EvidenceDTO =
        EvidenceDTO(detail = objOf.detail?.map { referenceConverter.from(it) })
}
