/*
 * Carries a Base64Value key with a nullable created text; equality covers both fields.
 */
package com.ibm.ega.android.communication.models.meta

import com.ibm.ega.android.communication.encryption.Base64Value
import com.ibm.health.common.annotations.KeepFields

data class UserEncryptionKeyDTO(val symKey: Base64Value, val created: String?) : KeepFields
