/*
 * Converts Period to and from PeriodDTOPlain with the same toDtoValue and toZonedDateTime helpers
 * as PeriodConverter, but leaves the text unwrapped instead of passing it through
 * plainStringToBase64Value.
 */
package com.ibm.ega.android.communication.converter

import com.ibm.ega.android.communication.models.dto.PeriodDTOPlain
import com.ibm.ega.android.communication.models.items.Period
import com.ibm.ega.android.communication.models.mapper.toDtoValue
import com.ibm.ega.android.communication.models.mapper.toZonedDateTime
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PeriodPlainConverter @Inject constructor() : ModelConverter<PeriodDTOPlain, Period> {

    override fun from(objOf: Period): PeriodDTOPlain {
        // A null start or end stays null, so one-sided periods survive the round trip.
        return PeriodDTOPlain(start = objOf.start?.toDtoValue(), end = objOf.end?.toDtoValue())
    }

    override fun to(objFrom: PeriodDTOPlain): Period {
        return Period(start = objFrom.start?.toZonedDateTime(), end = objFrom.end?.toZonedDateTime())
    }
}
