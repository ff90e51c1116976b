package com.ibm.ega.android.medication.models.medication

import com.ibm.ega.android.communication.models.items.MedicationStatement
import com.ibm.health.common.utils.takeIfNotBlank

/**
 * @return [MedicationStatement] identifier if any found and statement associated with self added medication
 * otherwise null.
 */
fun MedicationStatement.selfAddedMedicationId(): String? = reasonCode?.text?.takeIfNotBlank()
