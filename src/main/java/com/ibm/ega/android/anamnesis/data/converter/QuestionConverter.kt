/*
 * Maps question DTOs to domain questions and back; the question type and keyboard input type
 * arrive as raw strings and become enum values, and answer options go through
 * CodingPlainConverter. Reading requires a linkId, while every other absent field is either kept
 * null or given a default.
 */
package com.ibm.ega.android.anamnesis.data.converter

import com.ibm.ega.android.anamnesis.models.dto.QuestionDTO
import com.ibm.ega.android.anamnesis.models.item.Question
import com.ibm.ega.android.anamnesis.models.item.QuestionInputType
import com.ibm.ega.android.anamnesis.models.item.QuestionType
import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.communication.converter.coding.CodingPlainConverter
import com.ibm.ega.android.communication.http.NetworkError

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class QuestionConverter @Inject constructor(
    private val codingPlainConverter: CodingPlainConverter
) : ModelConverter<QuestionDTO, Question> {
    /**
     * A missing linkId throws MappingException; inline defaults to false, and a missing type or
     * keyboardInputType string falls back to UNKNOWN, while present strings are parsed by
     * fromString.
     */
    override fun to(objFrom: QuestionDTO): Question =
        Question(linkId = objFrom.linkId ?: throw NetworkError.MappingException("linkId must be not null"),
            title = objFrom.title,
            description = objFrom.description,
            inline = objFrom.inline ?: false,
            type = objFrom.type?.let { QuestionType.fromString(it) } ?: QuestionType.UNKNOWN,
            options = objFrom.options?.map { codingPlainConverter.to(it) },
            additionalElementText = objFrom.additionalElementText,
            additionalElementDescription = objFrom.additionalElementDescription,
            keyboardInputType = objFrom.keyboardInputType?.let { QuestionInputType.fromString(it) } ?: QuestionInputType.UNKNOWN,
            combinedLinkId = objFrom.combinedLinkId)

    /**
     * Each enum goes back out as its rawType string, so a question read without a type is written
     * with the rawType of UNKNOWN rather than null.
     */
    override fun from(objOf: Question): QuestionDTO = QuestionDTO(
            linkId = objOf.linkId,
            title = objOf.title,
            description = objOf.description,
            inline = objOf.inline,
            type = objOf.type.rawType,
            options = objOf.options?.map { codingPlainConverter.from(it) },
            additionalElementText = objOf.additionalElementText,
            additionalElementDescription = objOf.additionalElementDescription,
            keyboardInputType = objOf.keyboardInputType.rawType,
            combinedLinkId =  objOf.combinedLinkId)
}
