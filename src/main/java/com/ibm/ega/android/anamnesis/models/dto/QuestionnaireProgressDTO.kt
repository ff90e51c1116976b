package com.ibm.ega.android.anamnesis.models.dto

import com.google.gson.annotations.SerializedName
import com.ibm.health.common.annotations.KeepFields

/**
 * DTO for questionnaire progress information.
 */
data class QuestionnaireProgressDTO(
    val progress: Float?,
    @SerializedName("lastUpdate") val lastUpdated: String?
): KeepFields
