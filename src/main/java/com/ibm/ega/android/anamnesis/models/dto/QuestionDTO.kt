/*
 * Plain, unencrypted description of one question in a form, with its options given as plain
 * codings.
 */
package com.ibm.ega.android.anamnesis.models.dto

import com.ibm.ega.android.communication.models.dto.coding.CodingDTOPlain
import com.ibm.health.common.annotations.KeepFields

/**
 * type and keyboardInputType are kept as raw strings, and nothing here checks them against allowed
 * values.
 */
data class QuestionDTO(
    val linkId: String? = null,
    val title: String? = null,
    val description: String? = null,
    val inline: Boolean? = null,
    val type: String? = null,
    val options: List<CodingDTOPlain>? = null,
    val additionalElementText: String? = null,
    val additionalElementDescription: String? = null,
    val keyboardInputType: String? = null,
    val combinedLinkId: String? = null
) : KeepFields
