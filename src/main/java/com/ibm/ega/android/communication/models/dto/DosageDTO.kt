/*
 * Describes a dosage through timing, dose quantity and two text fields held as Base64Value; every
 * field is nullable and marked @Encrypted.
 */
package com.ibm.ega.android.communication.models.dto

import com.ibm.ega.android.communication.encryption.Base64Value
import com.ibm.ega.android.communication.models.dto.quantity.QuantityDTO
import com.ibm.ega.encryption.annotations.Encrypted
import com.ibm.health.common.annotations.KeepFields

data class DosageDTO(
    @Encrypted val timing: TimingDTO?,
    @Encrypted val doseQuantity: QuantityDTO?,
    @Encrypted val patientInstruction: Base64Value?,
    @Encrypted val text: Base64Value?
) : KeepFields
