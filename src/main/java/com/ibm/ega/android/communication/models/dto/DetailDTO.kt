/*
 * Holds one detail entry: an optional sequence number plus a service concept and net amount, both
 * marked @Encrypted.
 */
package com.ibm.ega.android.communication.models.dto

import com.ibm.ega.android.communication.models.dto.codeable.CodeableConceptDTO
import com.ibm.ega.encryption.annotations.Encrypted
import com.ibm.health.common.annotations.KeepFields

data class DetailDTO(
    val sequence: Int?,
    @Encrypted val service: CodeableConceptDTO?,
    @Encrypted val net: MoneyDTO?
) : KeepFields
