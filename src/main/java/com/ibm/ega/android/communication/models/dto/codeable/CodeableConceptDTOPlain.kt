package com.ibm.ega.android.communication.models.dto.codeable

import com.ibm.ega.android.communication.models.dto.coding.CodingDTOPlain
import com.ibm.health.common.annotations.KeepFields

/**
 * Represents a codeable concept element un-encrypted.
 *
 * @property coding represents a list of zero or more Codings
 */
data class CodeableConceptDTOPlain(
    val coding: List<CodingDTOPlain>?,
    val text: String?
) : KeepFields
