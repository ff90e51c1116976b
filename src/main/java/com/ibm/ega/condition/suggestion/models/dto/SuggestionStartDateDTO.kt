/*
 * Holds one processed start date as a nullable Base64Value marked @Encrypted, implementing
 * KeepFields.
 */
package com.ibm.ega.condition.suggestion.models.dto

import com.ibm.ega.android.communication.encryption.Base64Value
import com.ibm.ega.encryption.annotations.Encrypted
import com.ibm.health.common.annotations.KeepFields

data class SuggestionStartDateDTO(
    @Encrypted
    val startDate: Base64Value?
) : KeepFields
