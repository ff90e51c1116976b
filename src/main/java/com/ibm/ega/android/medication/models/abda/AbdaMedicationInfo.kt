package com.ibm.ega.android.medication.models.abda

import com.ibm.health.common.annotations.KeepFields

/**
 * Abda Medication Info model
 */
data class AbdaMedicationInfo(
    val pzn: String,
    val longName: String? = null,
    val vendor: String? = null,
    val administrationFormShort: String? = null,
    val administrationFormLong: String? = null,
    val noOfUnits: String? = null,
    val unitType: String? = null
) : KeepFields
