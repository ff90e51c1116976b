/*
 * Maps an encounter to a sortable entry by wrapping its own practitioner and organization as Right
 * values. A null practitioner or organization stays null, and the sort date falls back to
 * creationDate.
 */
package com.ibm.ega.android.practitioner.usecase

import arrow.core.right

import com.ibm.ega.encounter.models.encounter.item.Encounter

internal object EncounterSortInfoMapper : (Encounter) -> GeneratePractitionersUseCase.PractitionerInfoSortDate {
    override fun invoke(p1: Encounter) =
        GeneratePractitionersUseCase.PractitionerInfoSortDate(
            p1.practitioner?.right(),
            p1.organization?.right(),
            p1.meta?.sortDate ?: p1.meta?.creationDate
        )
}
