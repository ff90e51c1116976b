/*
 * Wraps a section and its answers into an AnamnesisDetailPresentation, passing both through
 * unchanged with no filtering or reordering.
 */
package com.ibm.health.ega.ui.anamnesis.detail.presentation

import com.ibm.ega.android.anamnesis.models.item.Answer
import com.ibm.ega.android.anamnesis.models.item.QuestionnaireSection

class AnamnesisDetailPresentationMapper {

    fun toPresentation(section: QuestionnaireSection, answers: List<Answer>) =
        AnamnesisDetailPresentation(
            section = section,
            answers = answers
        )
}
