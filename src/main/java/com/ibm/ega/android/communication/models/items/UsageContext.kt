package com.ibm.ega.android.communication.models.items

/**
 * Description of the jurisdiction in which the [KnowledgeArtifact] is intended to apply.
 *
 * @param code type of relevant context.
 * @param value the context value.
 * @param range the context value as range.
 * @param quantity the context value as quantity.
 */
data class UsageContext(
    val code: Coding?,
    val value: UsageValue?,
    val range: Range?,
    val quantity: Quantity?
)
