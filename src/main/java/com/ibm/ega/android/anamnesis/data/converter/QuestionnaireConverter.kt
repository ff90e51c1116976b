/*
 * Maps questionnaire DTOs to the domain Questionnaire and back, passing each section through the
 * injected QuestionnaireSectionConverter. Reading a DTO fills in defaults, so the domain object
 * always carries a status and a section list.
 */
package com.ibm.ega.android.anamnesis.data.converter

import com.ibm.ega.android.anamnesis.models.dto.QuestionnaireDTO
import com.ibm.ega.android.anamnesis.models.item.Questionnaire
import com.ibm.ega.android.anamnesis.models.item.QuestionnaireType
import com.ibm.ega.android.communication.converter.ModelConverter
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class QuestionnaireConverter @Inject constructor(
    private val questionnaireSectionConverter: QuestionnaireSectionConverter
) :
    ModelConverter<QuestionnaireDTO, Questionnaire> {

    /**
     * A null status is replaced by UNKNOWN's raw type before QuestionnaireType.fromString parses
     * it. Null sections become an empty list.
     */
    override fun to(objFrom: QuestionnaireDTO): Questionnaire =
        Questionnaire(
            version = objFrom.version,
            title = objFrom.title,
            status = QuestionnaireType.fromString(objFrom.status ?: QuestionnaireType.UNKNOWN.rawType),
            sections = objFrom.sections?.map { questionnaireSectionConverter.to(it) } ?: emptyList()
        )

    override fun from(objOf: Questionnaire): QuestionnaireDTO = QuestionnaireDTO(
        version = objOf.version,
        title = objOf.title,
        status = objOf.status.rawType,
        sections = objOf.sections.map { questionnaireSectionConverter.from(it) }
    )

}
