package com.ibm.ega.android.anamnesis.models.item

import com.squareup.moshi.JsonClass

/**
 * Section of a questionnaire grouping its forms under an optional title and warning text.
 */
@JsonClass(generateAdapter = true)
data class QuestionnaireSection(
    val linkId: String,
    val title: String?,
    val additionalWarningText: String?,
    val forms: List<Form>
)
