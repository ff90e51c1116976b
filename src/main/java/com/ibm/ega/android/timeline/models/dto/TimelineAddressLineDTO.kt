/*
 * Holds the street part of an address (name, number, extra) as nullable Base64Value fields, each
 * marked @Encrypted.
 */
package com.ibm.ega.android.timeline.models.dto

import com.ibm.ega.android.communication.encryption.Base64Value
import com.ibm.ega.encryption.annotations.Encrypted
import com.ibm.health.common.annotations.KeepFields

data class TimelineAddressLineDTO(
    @Encrypted val streetName: Base64Value?,
    @Encrypted val streetNumber: Base64Value?,
    @Encrypted val streetExtra: Base64Value?
) : KeepFields
