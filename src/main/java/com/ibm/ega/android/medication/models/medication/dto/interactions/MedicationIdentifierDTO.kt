/*
 * Identifies one medication by an id type string and an id value string.
 */
package com.ibm.ega.android.medication.models.medication.dto.interactions

import com.ibm.health.common.annotations.KeepFields

data class MedicationIdentifierDTO(
    val idType: String,
    val idValue: String
) : KeepFields
