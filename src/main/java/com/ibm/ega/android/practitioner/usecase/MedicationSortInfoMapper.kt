package com.ibm.ega.android.practitioner.usecase

import arrow.core.right

import com.ibm.ega.android.medication.models.medication.item.MedicationItem

internal object MedicationSortInfoMapper : (MedicationItem) -> GeneratePractitionersUseCase.PractitionerInfoSortDate {
    /**
     * The prescriber becomes the practitioner and prescriptionOnBehalfOf the organization; the
     * date falls back to creationDate.
     */
    override fun invoke(it: MedicationItem) =
        GeneratePractitionersUseCase.PractitionerInfoSortDate(
            it.prescriber?.right(),
            it.prescriptionOnBehalfOf?.right(),
            it.meta?.sortDate ?: it.meta?.creationDate
        )
}
