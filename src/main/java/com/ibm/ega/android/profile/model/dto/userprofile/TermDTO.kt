package com.ibm.ega.android.profile.model.dto.userprofile

import com.ibm.health.common.annotations.KeepFields

/**
 * Terms DTO
 */
data class TermDTO(
    val version: String?,
    val text: String?
) : KeepFields
