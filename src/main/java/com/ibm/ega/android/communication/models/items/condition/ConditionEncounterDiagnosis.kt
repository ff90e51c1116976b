package com.ibm.ega.android.communication.models.items.condition

/**
 * Type which represents a encounter diagnosis.
 */
data class ConditionEncounterDiagnosis(val condition: ConditionContract) : ConditionContract by condition
