package com.ibm.ega.android.medication.models.medication.dto

import com.ibm.ega.android.communication.models.dto.ExtensionDTO
import com.ibm.ega.encryption.annotations.Encrypted
import com.ibm.health.common.annotations.KeepFields

// Extensions attached to a dosage.
data class DosageExtensionDTO(@Encrypted val extension: List<ExtensionDTO>?) : KeepFields
