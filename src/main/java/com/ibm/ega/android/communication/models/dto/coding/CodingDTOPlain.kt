package com.ibm.ega.android.communication.models.dto.coding

import com.ibm.health.common.annotations.KeepFields

/**
 * Representation for a [CodingDTO].
 *
 * @property system represents the Code system
 *
 * @property code represents the Code for the coding element
 *
 * @property version represents the Version of the code for the coding element
 *
 * @property display represents the Display for the coding element
 */
data class CodingDTOPlain(
        val system: String?,
        val code: String?,
        val version: String?,
        val display: String?
) : KeepFields
