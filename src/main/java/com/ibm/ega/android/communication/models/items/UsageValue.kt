package com.ibm.ega.android.communication.models.items

/**
 * Usage value of relevant context in UsageContext.
 *
 * @param codeableConcept the context value.
 */
data class UsageValue(
    val codeableConcept: CodeableConcept
) : CodeableConcept by codeableConcept
