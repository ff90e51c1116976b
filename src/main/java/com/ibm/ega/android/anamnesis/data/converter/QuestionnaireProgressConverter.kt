/*
 * Converts questionnaire progress between its DTO and domain forms, translating the last-update
 * timestamp with the shared toZonedDateTime and toDtoValue mappers. It holds no state and has no
 * dependencies.
 */
package com.ibm.ega.android.anamnesis.data.converter

import com.ibm.ega.android.anamnesis.models.dto.QuestionnaireProgressDTO
import com.ibm.ega.android.anamnesis.models.item.QuestionnaireProgress
import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.communication.http.NetworkError
import com.ibm.ega.android.communication.models.mapper.toDtoValue
import com.ibm.ega.android.communication.models.mapper.toZonedDateTime
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class QuestionnaireProgressConverter @Inject constructor() :
    ModelConverter<QuestionnaireProgressDTO, QuestionnaireProgress> {

    /**
     * Progress is required, and a null value stops mapping with NetworkError.MappingException. A
     * missing lastUpdated just stays null.
     */
    override fun to(objFrom: QuestionnaireProgressDTO): QuestionnaireProgress = QuestionnaireProgress(
        progress = objFrom.progress
            ?: throw NetworkError.MappingException("Progress can't be null for QuestionnaireProgressDTO"),
        lastUpdated = objFrom.lastUpdated?.toZonedDateTime()
    )

    override fun from(objOf: QuestionnaireProgress): QuestionnaireProgressDTO = QuestionnaireProgressDTO(
        progress = objOf.progress,
        lastUpdated = objOf.lastUpdated?.toDtoValue()
    )

}
