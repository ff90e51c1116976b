package com.ibm.ega.android.communication.models.items

/**
 * Topic of a [KnowledgeArtifact].
 *
 * @param codeableConcept of topic.
 */
data class Topic(
    val codeableConcept: CodeableConcept
) : CodeableConcept by codeableConcept
