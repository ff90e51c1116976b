/*
 * Holds a piece of supporting information: a plain sequence string plus a category, code and
 * timing, all marked @Encrypted.
 */
package com.ibm.ega.android.communication.models.dto

import com.ibm.ega.android.communication.encryption.Base64Value
import com.ibm.ega.android.communication.models.dto.codeable.CodeableConceptDTO
import com.ibm.ega.encryption.annotations.Encrypted
import com.ibm.health.common.annotations.KeepFields

/**
 * timingPeriod and timingDate are separate nullable fields, and nothing here requires either one
 * to be set.
 */
data class InformationDTO(
    val sequence: String?,
    /**
     * Information category of supporting information.
     */
    @Encrypted val category: CodeableConceptDTO?,
    /**
     * Type of information.
     */
    @Encrypted val code: CodeableConceptDTO?,
    /**
     * When it occurred.
     */
    @Encrypted val timingPeriod: PeriodDTO?,
    @Encrypted val timingDate: Base64Value?
) : KeepFields
