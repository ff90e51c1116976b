package com.ibm.ega.android.anamnesis.models.dto

import com.ibm.health.common.annotations.KeepFields

/**
 * DTO represents a questionnaire section containing the form items.
 */
data class QuestionnaireSectionDTO(
    val linkId: String? = null,
    val title: String? = null,
    val additionalWarningText: String? = null,
    val forms: List<FormDTO>? = null
): KeepFields
