package com.ibm.ega.android.communication.models.dto

import com.ibm.ega.encryption.annotations.Encrypted
import com.ibm.health.common.annotations.KeepFields

/**
 * Extension array is a field, that can be encrypted.
 *
 * The difference between ExtensionDTO and ExtensionDTOPlain is in representation in JSON.
 * If a field is encrypted then it needs to be after encryption as Base64Value, if not, than it need to be String.
 * For array extensions the ExtensionDTO state is used.
 */
data class ExtensionEntryDTO(@Encrypted val extension: List<ExtensionDTO>?) : KeepFields
