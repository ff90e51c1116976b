package com.ibm.ega.android.communication.models.dto

import com.ibm.ega.android.communication.models.meta.MetaDTO
import com.ibm.health.common.annotations.KeepFields

/**
 * Provides information about an embedded meta DTO.
 */
interface MetaInformationDTOProvider : KeepFields {
    /**
     * Provides meta information.
     */
    val metaInformation: MetaDTO?

    /**
     * Returns null if the meta information is missing or not valid.
     */
    val metaDto: MetaDTO?
        get() {
            // This yields null both when metaInformation is absent and when it fails isValid, so
            // callers cannot tell the two apart.
            return metaInformation?.takeIf { it.isValid() }
        }
}
