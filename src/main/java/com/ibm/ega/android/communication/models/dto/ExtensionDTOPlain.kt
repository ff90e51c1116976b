/*
 * Unencrypted form of an extension, with values held as plain String, Boolean and Int and with a
 * Reference in place of ReferenceDTO.
 */
package com.ibm.ega.android.communication.models.dto

import com.ibm.ega.android.communication.models.dto.coding.CodingDTOPlain
import com.ibm.ega.android.communication.models.items.Reference
import com.ibm.health.common.annotations.KeepFields

/**
 * Unlike ExtensionDTO, url is required here, while the other fields default to null.
 */
data class ExtensionDTOPlain(val url: String, val valueUri: String? = null, val valueString: String? = null, val valueBoolean: Boolean? = null,
                             val valuePositiveInt: Int? = null, val valueCoding: CodingDTOPlain? = null, val valueReference: Reference? = null,
                             val valuePeriod: PeriodDTOPlain? = null, val timing: TimingDTOPlain? = null) : KeepFields
