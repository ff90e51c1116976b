/*
 * Maps form DTOs to domain forms and back, converting the nested questions through
 * QuestionConverter while the other fields pass through unchanged.
 */
package com.ibm.ega.android.anamnesis.data.converter

import com.ibm.ega.android.anamnesis.models.dto.FormDTO
import com.ibm.ega.android.anamnesis.models.item.Form
import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.communication.http.NetworkError

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FormConverter @Inject constructor(
    private val questionConverter: QuestionConverter
) : ModelConverter<FormDTO, Form> {
    /**
     * A missing linkId aborts the mapping with a MappingException; a missing saveAnswer defaults
     * to false, and a null question list stays null.
     */
    override fun to(objFrom: FormDTO): Form =
        Form(linkId = objFrom.linkId ?: throw NetworkError.MappingException("linkId must be not null"),
            title = objFrom.title,
            description = objFrom.description,
            saveAnswer = objFrom.saveAnswer ?: false,
            questions = objFrom.questions?.map { questionConverter.to(it) },
            overview = objFrom.overview)

    /**
     * Copies fields straight back, so a saveAnswer that was defaulted on read goes out as an
     * explicit false.
     */
    override fun from(objOf: Form): FormDTO = FormDTO(linkId = objOf.linkId,
        title = objOf.title,
        description = objOf.description,
        saveAnswer = objOf.saveAnswer,
        questions = objOf.questions?.map { questionConverter.from(it) },
        overview = objOf.overview)
}
