package com.ibm.ega.android.anamnesis.models.item

import java.time.ZonedDateTime

/**
 * Entity representing the progress of a Questionnaire.
 */
data class QuestionnaireProgress(val progress: Float, val lastUpdated: ZonedDateTime?)
