/*
 * Maps a medication to a sortable entry: the prescriber is the practitioner and
 * prescriptionOnBehalfOf the organization, both wrapped as Right. The date is sortDate or, failing
 * that, creationDate.
 */
package com.ibm.ega.android.practitioner.usecase

import arrow.core.right

import com.ibm.ega.android.medication.models.medication.item.MedicationItem

internal object MedicationSortInfoMapper : (MedicationItem) -> GeneratePractitionersUseCase.PractitionerInfoSortDate {
    override fun invoke(medication: MedicationItem) =
        GeneratePractitionersUseCase.PractitionerInfoSortDate(
            medication.prescriber?.right(),
            medication.prescriptionOnBehalfOf?.right(),
            medication.meta?.sortDate ?: medication.meta?.creationDate
        )
}
