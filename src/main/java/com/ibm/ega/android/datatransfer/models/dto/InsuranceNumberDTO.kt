/*
 * Wraps one encrypted insurance number, the only non-null field among these DTOs.
 */
package com.ibm.ega.android.datatransfer.models.dto

import com.ibm.health.common.annotations.KeepFields

internal data class InsuranceNumberDTO(val encryptedInsuranceNumber: String) : KeepFields
