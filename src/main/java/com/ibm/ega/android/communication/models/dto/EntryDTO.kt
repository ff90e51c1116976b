/*
 * Wraps a single nullable reference as an item, marked @Encrypted.
 */
package com.ibm.ega.android.communication.models.dto

import com.ibm.ega.encryption.annotations.Encrypted
import com.ibm.health.common.annotations.KeepFields

data class EntryDTO(
    @Encrypted val item: ReferenceDTO?
): KeepFields
