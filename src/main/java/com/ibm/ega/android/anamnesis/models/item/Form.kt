package com.ibm.ega.android.anamnesis.models.item

/**
 * questions and overview are nullable and must be null-checked, unlike the required saveAnswer
 * flag.
 */
data class Form(
    val linkId: String,
    val title: String?,
    val description: String?,
    /**
     * True, if the contents of the form should be saved in an answer
     */
    val saveAnswer: Boolean,
    val questions: List<Question>?,
    val overview: Boolean?
)
