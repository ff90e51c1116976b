package com.ibm.ega.android.communication.models.meta

import com.ibm.health.common.annotations.KeepFields

/**
 * Provider details DTO
 */
data class ContentProviderDetailsDTO(
        val businessObjectId: String? = null,
        val businessObjectContentHash: String? = null,
        val additionalId: String?,
        val dataPool: String? = null,
        val eGAOnly: Boolean? = null
) : KeepFields
