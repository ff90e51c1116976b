/*
 * Converts a checkup examination item into its request DTO. CheckupStatusRequestConverter calls it
 * for each examination. Only this direction works; converting a DTO back throws.
 */
package com.ibm.ega.android.procedure.converter

import com.ibm.ega.android.communication.converter.CodeableConceptPlainConverter
import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.communication.models.mapper.toDtoValue
import com.ibm.ega.android.procedure.models.dto.CheckupExaminationDTO
import com.ibm.ega.android.procedure.models.item.CheckupExamination
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CheckupExaminationConverter @Inject constructor(
    private val codeableConceptPlainConverter: CodeableConceptPlainConverter
) : ModelConverter<CheckupExaminationDTO, CheckupExamination> {

    /**
     * This always throws IllegalStateException via error, so examination DTOs can never be turned
     * back into items here.
     */
    override fun to(objFrom: CheckupExaminationDTO): CheckupExamination {
        error("To convert the response of the preventativeCare service use the CheckupStatusResponseConverter instead.")
    }

    override fun from(objOf: CheckupExamination): CheckupExaminationDTO {
        // The procedure date passes through toDtoValue. A null activity definition code stays null
        // and never reaches the codeable-concept converter.
        return CheckupExaminationDTO(
            objOf.procedureDate.toDtoValue(),
            objOf.activityDefinitionCode?.let { codeableConceptPlainConverter.from(it) }
        )
    }
}
