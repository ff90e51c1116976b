/*
 * Postal address in which every field is nullable and @Encrypted; line keeps one Base64Value per
 * address line.
 */
package com.ibm.ega.android.communication.models.dto

import com.ibm.ega.android.communication.encryption.Base64Value
import com.ibm.ega.encryption.annotations.Encrypted
import com.ibm.health.common.annotations.KeepFields

data class AddressDTO(
    @Encrypted val line: List<Base64Value>?,
    @Encrypted val city: Base64Value?,
    @Encrypted val postalCode: Base64Value?,
    @Encrypted val country: Base64Value?
) : KeepFields
