/*
 * Converts Period to and from PeriodDTO, where both bounds travel as wrapped strings. Each bound
 * goes out through toDtoValue and then plainStringToBase64Value, and comes back through decoded
 * and then toZonedDateTime.
 */
package com.ibm.ega.android.communication.converter

import com.ibm.ega.android.communication.encryption.plainStringToBase64Value
import com.ibm.ega.android.communication.models.dto.PeriodDTO
import com.ibm.ega.android.communication.models.items.Period
import com.ibm.ega.android.communication.models.mapper.toDtoValue
import com.ibm.ega.android.communication.models.mapper.toZonedDateTime
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PeriodConverter @Inject constructor() : ModelConverter<PeriodDTO, Period> {

    override fun from(objOf: Period): PeriodDTO {
        // Each bound is handled on its own, so a period with only a start or only an end keeps its
        // null side.
        val start = objOf.start?.toDtoValue()?.plainStringToBase64Value()
        val end = objOf.end?.toDtoValue()?.plainStringToBase64Value()
        return PeriodDTO(start = start, end = end)
    }

    override fun to(objFrom: PeriodDTO): Period {
        val start = objFrom.start?.decoded?.toZonedDateTime()
        val end = objFrom.end?.decoded?.toZonedDateTime()
        return Period(start = start, end = end)
    }
}
