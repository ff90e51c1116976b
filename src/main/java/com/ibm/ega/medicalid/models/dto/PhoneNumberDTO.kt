/*
 * Holds one phone number as a nullable Base64 value; the field carries the Encrypted annotation.
 */
package com.ibm.ega.medicalid.models.dto

import com.ibm.ega.android.communication.encryption.Base64Value
import com.ibm.ega.encryption.annotations.Encrypted
import com.ibm.health.common.annotations.KeepFields

data class PhoneNumberDTO(
    @field:Encrypted val phonenumber: Base64Value?
) : KeepFields
