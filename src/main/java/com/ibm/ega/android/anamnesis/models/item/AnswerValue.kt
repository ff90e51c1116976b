package com.ibm.ega.android.anamnesis.models.item

import com.ibm.ega.android.communication.models.items.Coding
import java.time.ZonedDateTime

/**
 * Nothing here checks that exactly one field is set, because all default to null.
 */
data class AnswerValue(
    /**
     * One of them has to be filled.
     */
    val valueString: String? = null,
    val valueCoding: List<Coding>? = null,
    val valueDate: ZonedDateTime? = null,
    val valueBoolean: Boolean? = null
)
