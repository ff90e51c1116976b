/*
 * Holds a vaccine code's text as a nullable Base64 value annotated as encrypted.
 */
package com.ibm.ega.android.timeline.models.dto

import com.ibm.ega.android.communication.encryption.Base64Value
import com.ibm.ega.encryption.annotations.Encrypted
import com.ibm.health.common.annotations.KeepFields

data class TimelineVaccineCodeDTO(@Encrypted val text: Base64Value?) : KeepFields
