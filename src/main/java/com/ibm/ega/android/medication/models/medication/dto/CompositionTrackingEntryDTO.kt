/*
 * Holds one tracking entry made of three nullable Base64Value fields, each marked @Encrypted.
 */
package com.ibm.ega.android.medication.models.medication.dto

import com.ibm.ega.android.communication.encryption.Base64Value
import com.ibm.ega.encryption.annotations.Encrypted
import com.ibm.health.common.annotations.KeepFields

/**
 * Implements KeepFields, which no other class in these files does.
 */
data class CompositionTrackingEntryDTO(
    @Encrypted val dayTime: Base64Value?,
    @Encrypted val customTimeStamp: Base64Value?,
    @Encrypted val checked: Base64Value?) : KeepFields
