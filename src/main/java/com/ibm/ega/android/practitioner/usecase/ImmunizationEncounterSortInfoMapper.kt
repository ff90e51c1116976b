/*
 * Builds a sortable entry for one immunization once its encounter is known. The practitioner and
 * date come from the captured immunization, with sortDate falling back to creationDate. The
 * organization comes from the encounter passed to invoke.
 */
package com.ibm.ega.android.practitioner.usecase

import arrow.core.right

import com.ibm.ega.encounter.models.encounter.item.Encounter
import com.ibm.ega.immunization.models.immunization.Immunization

internal class ImmunizationEncounterSortInfoMapper(private val immunization: Immunization) :
    (Encounter) -> GeneratePractitionersUseCase.PractitionerInfoSortDate {
    override fun invoke(encounter: Encounter) =
        GeneratePractitionersUseCase.PractitionerInfoSortDate(
            immunization.practitioner?.right(),
            // we get the organisation from the encounter
            encounter.organization?.right(),
            immunization.meta?.sortDate ?: immunization.meta?.creationDate
        )
}
