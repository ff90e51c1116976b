/*
 * Converts a loaded Questionnaire into a fresh QuestionnaireEntity for the store.
 */
package com.ibm.health.ega.ui.anamnesis.store

import com.ibm.ega.android.anamnesis.models.item.Questionnaire

object QuestionnaireMapper {

    /**
     * Starts with a blank current link id, and edit mode keeps its false default.
     */
    fun toEntity(questionnaire: Questionnaire) =
            QuestionnaireEntity(
                    questionnaire.version,
                    questionnaire.title,
                    questionnaire.status,
                    questionnaire.sections,
                    ""
            )

}
