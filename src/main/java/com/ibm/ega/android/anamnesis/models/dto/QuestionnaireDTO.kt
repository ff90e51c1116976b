package com.ibm.ega.android.anamnesis.models.dto

import com.ibm.health.common.annotations.KeepFields

/**
 * DTO for a questionnaire with sections and forms.
 */
data class QuestionnaireDTO(
    val version: String? = null,
    val title: String? = null,
    val status: String? = null,
    val sections: List<QuestionnaireSectionDTO>? = null
): KeepFields
