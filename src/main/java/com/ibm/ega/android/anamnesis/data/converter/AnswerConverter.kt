/*
 * Maps answer DTOs to domain answers and back, passing each contained answer value to
 * AnswerValueConverter.
 */
package com.ibm.ega.android.anamnesis.data.converter

import com.ibm.ega.android.anamnesis.models.dto.AnswerDTO
import com.ibm.ega.android.anamnesis.models.item.Answer
import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.communication.encryption.plainStringToBase64Value
import com.ibm.ega.android.communication.http.NetworkError

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AnswerConverter @Inject constructor(
      private val answerValueConverter: AnswerValueConverter
) : ModelConverter<AnswerDTO, Answer> {

    /**
     * A missing linkId aborts with a MappingException, while a null value list becomes empty, so
     * an answer sent without values yields answerValues = [].
     */
    override fun to(objFrom: AnswerDTO): Answer = Answer(
        linkId = (objFrom.linkId?.decoded ?: throw NetworkError.MappingException("linkId must be not null")),
        answerValues = objFrom.answerValues?.map { answerValueConverter.to(it) } ?: emptyList())

    /**
     * Null answerValues stay null here rather than becoming an empty list.
     */
    override fun from(objOf: Answer): AnswerDTO = AnswerDTO(objOf.linkId.plainStringToBase64Value(),
            objOf.answerValues?.map { answerValueConverter.from(it) })
}
