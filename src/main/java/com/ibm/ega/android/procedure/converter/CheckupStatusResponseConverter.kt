/*
 * Turns a checkup status response DTO into a CheckupStatus item, and the opposite direction
 * throws. The code and the status are required, while the due date may be absent.
 */
package com.ibm.ega.android.procedure.converter

import com.ibm.ega.android.communication.converter.CodeableConceptPlainConverter
import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.communication.models.items.ActivityDefinitionCode
import com.ibm.ega.android.communication.models.items.ActivityDefinitionStatus
import com.ibm.ega.android.communication.models.mapper.toLocalDate
import com.ibm.ega.android.procedure.models.dto.CheckupStatusResponseDTO
import com.ibm.ega.android.procedure.models.item.CheckupStatus
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CheckupStatusResponseConverter @Inject constructor(
    private val codeableConceptPlainConverter: CodeableConceptPlainConverter
) : ModelConverter<CheckupStatusResponseDTO, CheckupStatus> {
    /**
     * A missing code or status throws IllegalStateException via error. The status string must
     * equal an ActivityDefinitionStatus constant name exactly, because valueOf throws
     * IllegalArgumentException for any other value, including one that differs only in letter
     * case. A null due date stays null.
     */
    override fun to(objFrom: CheckupStatusResponseDTO): CheckupStatus =
        CheckupStatus(
            activityDefinitionCode = objFrom.activityDefinitionCode?.let { ActivityDefinitionCode(codeableConceptPlainConverter.to(it)) } ?: error("The code of the CheckupStatusResponseDTO has to be not null."),
            activityDefinitionStatus = objFrom.activityDefinitionStatus?.let { ActivityDefinitionStatus.valueOf(it) } ?: error("The status of the CheckupStatusResponseDTO has to be not null."),
            dueDate = objFrom.dueDate?.let { it.toLocalDate() }
        )

    override fun from(objOf: CheckupStatus): CheckupStatusResponseDTO {
        error("To convert the request of the checkup service use the CheckupStatusRequestConverter instead.")
    }
}
