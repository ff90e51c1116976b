/*
 * Maps questionnaire responses between the DTO and domain model, handing references, answers and
 * meta information to three injected converters. Reading a DTO marks the result ServerFlag.Synced
 * with its created, updated and revision values. Writing a DTO passes only the reference, answers,
 * encoded status and meta; id and revision are not passed.
 */
package com.ibm.ega.android.anamnesis.data.converter

import com.ibm.ega.android.anamnesis.models.dto.QuestionnaireResponseResourceDTO
import com.ibm.ega.android.anamnesis.models.item.QuestionnaireAnswerStatus
import com.ibm.ega.android.anamnesis.models.item.QuestionnaireResponseResource
import com.ibm.ega.android.communication.converter.MetaConverter
import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.communication.converter.ReferenceConverter
import com.ibm.ega.android.communication.encryption.plainStringToBase64Value
import com.ibm.ega.android.communication.http.NetworkError
import com.ibm.ega.android.communication.models.ServerFlag
import com.ibm.ega.android.communication.models.mapper.toZonedDateTime
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class QuestionnaireResponseResourceConverter @Inject constructor(
    private val metaConverter: MetaConverter,
    private val referenceConverter: ReferenceConverter,
    private val answerConverter: AnswerConverter
) : ModelConverter<QuestionnaireResponseResourceDTO, QuestionnaireResponseResource> {

    override fun to(objFrom: QuestionnaireResponseResourceDTO): QuestionnaireResponseResource =
        QuestionnaireResponseResource(
            id = objFrom.id ?: "NONE",
            localIdentifier = objFrom.id ?: "NONE",
            questionnaire = referenceConverter.to(
                objFrom.questionnaire
                    ?: throw NetworkError.MappingException("questionnaireReference can't be null")
            )
                ?: throw NetworkError.MappingException("questionnaireReference can't be null"),
            answers = objFrom.answers?.map { answerConverter.to(it) } ?: emptyList(),
            status = QuestionnaireAnswerStatus.fromString((objFrom.status?.decoded)
                ?: QuestionnaireAnswerStatus.UNKNOWN.rawType),
            revision = objFrom.revision,
            meta = objFrom.metaInformation?.let { metaConverter.to(it.copy(sortDate = it.sortDate ?: it.lastUpdate)) },
            serverFlag = ServerFlag.Synced(
                objFrom.metaInformation?.created?.toZonedDateTime(),
                objFrom.metaInformation?.lastUpdate?.toZonedDateTime(),
                objFrom.revision ?: "0"
            )
        )

    override fun from(objOf: QuestionnaireResponseResource): QuestionnaireResponseResourceDTO =
        QuestionnaireResponseResourceDTO(
            questionnaire = referenceConverter.from(objOf.questionnaire),
            answers = objOf.answers?.map { answerConverter.from(it) },
            status = objOf.status.rawType.plainStringToBase64Value(),
            metaInformation = objOf.meta?.let { metaConverter.from(it) }
        )

}
