/*
 * Maps each of the seven PeriodUnit cases, from SECOND to YEAR, to the PeriodUnitDTO entry of the
 * same name and back, with one case per branch.
 */
package com.ibm.ega.android.communication.converter

import com.ibm.ega.android.communication.models.dto.PeriodUnitDTO
import com.ibm.ega.android.communication.models.items.PeriodUnit
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PeriodUnitConverter @Inject constructor() : ModelConverter<PeriodUnitDTO, PeriodUnit> {

    /**
     * The when has no else branch, so it compiles only while every PeriodUnit case is matched, and
     * a new unit must get a branch here.
     */
    override fun from(objOf: PeriodUnit): PeriodUnitDTO = when(objOf) {
        is PeriodUnit.SECOND -> PeriodUnitDTO.SECOND
        is PeriodUnit.MINUTE -> PeriodUnitDTO.MINUTE
        is PeriodUnit.HOUR -> PeriodUnitDTO.HOUR
        is PeriodUnit.DAY -> PeriodUnitDTO.DAY
        is PeriodUnit.WEEK -> PeriodUnitDTO.WEEK
        is PeriodUnit.MONTH -> PeriodUnitDTO.MONTH
        is PeriodUnit.YEAR -> PeriodUnitDTO.YEAR
    }

    /**
     * Mirrors from(), so the two methods are inverses for all seven units; for example, HOUR maps
     * to PeriodUnitDTO.HOUR and back to PeriodUnit.HOUR.
     */
    override fun to(objFrom: PeriodUnitDTO): PeriodUnit = when (objFrom) {
        PeriodUnitDTO.SECOND -> PeriodUnit.SECOND
        PeriodUnitDTO.MINUTE -> PeriodUnit.MINUTE
        PeriodUnitDTO.HOUR -> PeriodUnit.HOUR
        PeriodUnitDTO.DAY -> PeriodUnit.DAY
        PeriodUnitDTO.WEEK -> PeriodUnit.WEEK
        PeriodUnitDTO.MONTH -> PeriodUnit.MONTH
        PeriodUnitDTO.YEAR -> PeriodUnit.YEAR
    }
}
