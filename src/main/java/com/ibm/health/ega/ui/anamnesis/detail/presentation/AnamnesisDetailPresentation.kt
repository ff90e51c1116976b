/*
 * Pairs a questionnaire section with its answers for the detail screen.
 */
package com.ibm.health.ega.ui.anamnesis.detail.presentation

import com.ibm.ega.android.anamnesis.models.item.Answer
import com.ibm.ega.android.anamnesis.models.item.QuestionnaireSection

data class AnamnesisDetailPresentation(
    val section: QuestionnaireSection,
    val answers: List<Answer>
) {

    /**
     * True only for two or more forms, so a section with one form gives false.
     */
    fun containsMoreForms(): Boolean = section.forms.size > 1
}
