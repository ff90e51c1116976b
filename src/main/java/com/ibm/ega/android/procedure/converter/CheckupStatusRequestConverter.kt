/*
 * Builds the checkup status request DTO from a request item. Each examination is handed to
 * CheckupExaminationConverter, and the reverse direction throws.
 */
package com.ibm.ega.android.procedure.converter

import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.procedure.models.dto.CheckupStatusRequestDTO
import com.ibm.ega.android.procedure.models.item.CheckupStatusRequest
import java.time.format.DateTimeFormatter
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CheckupStatusRequestConverter @Inject constructor(
    private val checkupExaminationConverter: CheckupExaminationConverter
) : ModelConverter<CheckupStatusRequestDTO, CheckupStatusRequest> {

    override fun to(objFrom: CheckupStatusRequestDTO): CheckupStatusRequest {
        error("To convert the response of the checkup service use the CheckupStatusResponseConverter instead.")
    }

    /**
     * map keeps the examinations in their original order. ISO_LOCAL_DATE formats the birth date as
     * year-month-day, so 7 March 1985 becomes 1985-03-07. The gender is sent by its name.
     */
    override fun from(objOf: CheckupStatusRequest): CheckupStatusRequestDTO {
        return CheckupStatusRequestDTO(
            objOf.examinations.map(checkupExaminationConverter::from),
            objOf.birthDate.format(DateTimeFormatter.ISO_LOCAL_DATE),
            objOf.gender.name
        )
    }
}
