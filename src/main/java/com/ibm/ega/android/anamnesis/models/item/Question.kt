package com.ibm.ega.android.anamnesis.models.item

import com.ibm.ega.android.communication.models.items.Coding

/**
 * type and keyboardInputType each have an UNKNOWN value, which their fromString returns for
 * unmatched raw strings, so callers should handle it.
 */
data class Question(
    val linkId: String,
    val title: String?,
    val description: String?,
    /**
     * If this is true, the answer should be aggregated together with
     * the title like" What is $title: $answer"
     */
    val inline: Boolean,
    val type: QuestionType,
    val options: List<Coding>?,
    val additionalElementText: String?,
    val additionalElementDescription: String?,
    val keyboardInputType: QuestionInputType,
    val combinedLinkId: String? // the linkId of another question, that is part of the same new FHIR question
)
