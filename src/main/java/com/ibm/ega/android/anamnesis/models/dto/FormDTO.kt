/*
 * Plain, unencrypted description of a questionnaire page: its link id, texts, flags and question
 * list, all optional.
 */
package com.ibm.ega.android.anamnesis.models.dto

import com.ibm.health.common.annotations.KeepFields

data class FormDTO(
    val linkId: String? = null,
    val title: String? = null,
    val description: String? = null,
    val saveAnswer: Boolean? = null,
    val questions: List<QuestionDTO>? = null,
    val overview: Boolean? = null
) : KeepFields
