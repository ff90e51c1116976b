/*
 * Data holder pairing a required payload string with an optional symmetric key.
 */
package com.ibm.ega.android.medication.models.medication.dto.interactions

import com.ibm.health.common.annotations.KeepFields

data class EncryptionWrappedDTO(val symmetricKey: String?, val payload: String) : KeepFields
