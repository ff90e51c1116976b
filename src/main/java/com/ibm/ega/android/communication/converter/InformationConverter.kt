/*
 * Builds an Information item from an InformationDTO, and the reverse direction is refused at
 * runtime. Only the first coding of category and of code is read, and the timing period is handed
 * to the injected PeriodConverter.
 */
package com.ibm.ega.android.communication.converter

import com.ibm.ega.android.communication.models.dto.InformationDTO
import com.ibm.ega.android.communication.models.items.Information
import com.ibm.ega.android.communication.models.mapper.toLocalDate

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Maps [InformationDTO] to [Information]. Conversion back to [InformationDTO] is not supported.
 */
@Singleton
class InformationConverter @Inject constructor(
    private val periodConverter: PeriodConverter
) : ModelConverter<InformationDTO, Information> {

    /**
     * Later codings are ignored: with category codings [A, B], only A's code and display are used,
     * and an empty or null coding list gives null. The date is decoded first and then parsed by
     * toLocalDate.
     */
    override fun to(objFrom: InformationDTO): Information {
        return Information(
            categoryType = objFrom.category?.coding?.firstOrNull()?.code?.decoded,
            categoryDisplay = objFrom.category?.coding?.firstOrNull()?.display?.decoded,
            codeType = objFrom.code?.coding?.firstOrNull()?.code?.decoded,
            codeDisplay = objFrom.code?.coding?.firstOrNull()?.display?.decoded,
            period = objFrom.timingPeriod?.let(periodConverter::to),
            date = objFrom.timingDate?.decoded?.toLocalDate()
        )
    }

    /**
     * Because the class still implements ModelConverter, a caller reaching from through the
     * interface gets UnsupportedOperationException at runtime rather than a compile error.
     */
    override fun from(objOf: Information): InformationDTO {
        throw UnsupportedOperationException("Information can not be converted to InformationDTO")
    }
}
