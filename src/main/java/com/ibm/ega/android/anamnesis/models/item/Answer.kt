package com.ibm.ega.android.anamnesis.models.item

/**
 * answerValues is nullable, so callers must handle a missing list as well as an empty one.
 */
data class Answer(
    val linkId: String, // Reference to the question this answer is about
    val answerValues: List<AnswerValue>?
)
