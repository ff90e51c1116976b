/*
 * Data class wrapping one phone number string, marked with KeepFields.
 */
package com.ibm.ega.medicalid.models.item

import com.ibm.health.common.annotations.KeepFields

data class PhoneNumber(
    val phoneNumber: String
) : KeepFields
