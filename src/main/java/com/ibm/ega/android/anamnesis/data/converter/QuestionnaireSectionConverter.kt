/*
 * Converts questionnaire sections to and from their DTOs, sending each form through the injected
 * FormConverter. QuestionnaireConverter calls it for every section, so an exception thrown here
 * aborts mapping of the whole questionnaire.
 */
package com.ibm.ega.android.anamnesis.data.converter

import com.ibm.ega.android.anamnesis.models.dto.QuestionnaireSectionDTO
import com.ibm.ega.android.anamnesis.models.item.QuestionnaireSection
import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.communication.http.NetworkError
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class QuestionnaireSectionConverter @Inject constructor(private val formConverter: FormConverter) :
    ModelConverter<QuestionnaireSectionDTO, QuestionnaireSection> {

    /**
     * A null linkId throws NetworkError.MappingException. Title and warning text may stay null,
     * and absent forms become an empty list.
     */
    override fun to(objFrom: QuestionnaireSectionDTO): QuestionnaireSection = QuestionnaireSection(
        linkId = objFrom.linkId
            ?: throw NetworkError.MappingException("linkId must be not null"),
        title = objFrom.title,
        additionalWarningText = objFrom.additionalWarningText,
        forms = objFrom.forms?.map { formConverter.to(it) } ?: emptyList()
    )

    override fun from(objOf: QuestionnaireSection): QuestionnaireSectionDTO = QuestionnaireSectionDTO(
        linkId = objOf.linkId,
        title = objOf.title,
        additionalWarningText = objOf.additionalWarningText,
        forms = objOf.forms.map { formConverter.from(it) }
    )

}
