package com.ibm.ega.android.anamnesis.models.dto

import com.ibm.ega.android.communication.encryption.Base64Value
import com.ibm.ega.android.communication.models.dto.IdentifierDTOProvider
import com.ibm.ega.android.communication.models.dto.MetaInformationDTOProvider
import com.ibm.ega.android.communication.models.dto.ReferenceDTO
import com.ibm.ega.android.communication.models.dto.RevisionDTOProvider
import com.ibm.ega.android.communication.models.meta.MetaDTO
import com.ibm.ega.encryption.annotations.Encrypted

/**
 * DTO for a questionnaire response with its answers.
 */
data class QuestionnaireResponseResourceDTO(
    @Encrypted val questionnaire: ReferenceDTO? = null,
    @Encrypted val answers: List<AnswerDTO>? = null,
    @Encrypted val status: Base64Value? = null,
    override val id: String? = null,
    override val revision: String? = null,
    override val metaInformation: MetaDTO? = null
): IdentifierDTOProvider, MetaInformationDTOProvider, RevisionDTOProvider
