/*
 * Models one extension entry whose value fields are marked @Encrypted and held as Base64Value or
 * nested DTOs; every field is nullable and defaults to null.
 */
package com.ibm.ega.android.communication.models.dto

import com.ibm.ega.android.communication.encryption.Base64Value
import com.ibm.ega.android.communication.models.dto.coding.CodingDTO
import com.ibm.ega.encryption.annotations.Encrypted
import com.ibm.health.common.annotations.KeepFields

data class ExtensionDTO(val url: String? = null, @Encrypted val valueUri: Base64Value? = null, @Encrypted val valueString: Base64Value? = null,
                        @Encrypted val valuePositiveInt: Base64Value? = null, @Encrypted val valueBoolean: Base64Value? = null,
                        @Encrypted val valueReference: ReferenceDTO? = null, @Encrypted val valueCoding: CodingDTO? = null,
                        @Encrypted val valuePeriod: PeriodDTO? = null, @Encrypted val timing: TimingDTO? = null, @Encrypted val valueUrl: Base64Value? = null,
                        val valueBase64Binary: Base64Value? = null
) : KeepFields
