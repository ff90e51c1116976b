/*
 * Holds a postal address as a nested street line, city and postal code, all nullable and marked
 * @Encrypted.
 */
package com.ibm.ega.android.timeline.models.dto

import com.ibm.ega.android.communication.encryption.Base64Value
import com.ibm.ega.encryption.annotations.Encrypted
import com.ibm.health.common.annotations.KeepFields

data class TimelineAddressDTO(
    @Encrypted val line: TimelineAddressLineDTO?,
    @Encrypted val city: Base64Value?,
    @Encrypted val postalCode: Base64Value?
) : KeepFields
