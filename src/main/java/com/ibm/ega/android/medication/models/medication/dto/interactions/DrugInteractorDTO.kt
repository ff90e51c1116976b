/*
 * Data holder for an interacting drug product with optional ATC details.
 */
package com.ibm.ega.android.medication.models.medication.dto.interactions

import com.ibm.health.common.annotations.KeepFields

/**
 * productId and productName are non-null, and the other fields may be null.
 */
data class DrugInteractorDTO(val productId: String,
                             val productName: String,
                             val atcCode: String?,
                             val atcName: String?,
                             val interactingSubstanceName: String?) : KeepFields
