/*
 * Maps PeriodUnit to PeriodUnitDTOPlain and back by matching names, and covers the same seven
 * units as PeriodUnitConverter but targets the plain DTO type.
 */
package com.ibm.ega.android.communication.converter

import com.ibm.ega.android.communication.models.dto.PeriodUnitDTOPlain
import com.ibm.ega.android.communication.models.items.PeriodUnit
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PeriodUnitPlainConverter @Inject constructor() : ModelConverter<PeriodUnitDTOPlain, PeriodUnit> {

    /**
     * These branches compare against the PeriodUnit values directly instead of using is checks.
     * The when has no else branch, so it compiles only while every unit is listed.
     */
    override fun from(objOf: PeriodUnit): PeriodUnitDTOPlain {
        return when (objOf) {
            PeriodUnit.SECOND -> PeriodUnitDTOPlain.SECOND
            PeriodUnit.MINUTE -> PeriodUnitDTOPlain.MINUTE
            PeriodUnit.HOUR -> PeriodUnitDTOPlain.HOUR
            PeriodUnit.DAY -> PeriodUnitDTOPlain.DAY
            PeriodUnit.WEEK -> PeriodUnitDTOPlain.WEEK
            PeriodUnit.MONTH -> PeriodUnitDTOPlain.MONTH
            PeriodUnit.YEAR -> PeriodUnitDTOPlain.YEAR
        }
    }

    /**
     * Reverse lookup of from(), so the two are inverses; for example, WEEK goes to
     * PeriodUnitDTOPlain.WEEK and comes back as PeriodUnit.WEEK.
     */
    override fun to(objFrom: PeriodUnitDTOPlain): PeriodUnit {
        return when (objFrom) {
            PeriodUnitDTOPlain.SECOND -> PeriodUnit.SECOND
            PeriodUnitDTOPlain.MINUTE -> PeriodUnit.MINUTE
            PeriodUnitDTOPlain.HOUR -> PeriodUnit.HOUR
            PeriodUnitDTOPlain.DAY -> PeriodUnit.DAY
            PeriodUnitDTOPlain.WEEK -> PeriodUnit.WEEK
            PeriodUnitDTOPlain.MONTH -> PeriodUnit.MONTH
            PeriodUnitDTOPlain.YEAR -> PeriodUnit.YEAR
        }
    }
}
