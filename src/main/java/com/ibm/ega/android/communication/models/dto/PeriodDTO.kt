/*
 * Holds the start and end of a period, each a nullable Base64Value marked @Encrypted.
 */
package com.ibm.ega.android.communication.models.dto

import com.ibm.ega.android.communication.encryption.Base64Value
import com.ibm.ega.encryption.annotations.Encrypted
import com.ibm.health.common.annotations.KeepFields

data class PeriodDTO(
    @Encrypted val start: Base64Value?,
    @Encrypted val end: Base64Value?
) : KeepFields
