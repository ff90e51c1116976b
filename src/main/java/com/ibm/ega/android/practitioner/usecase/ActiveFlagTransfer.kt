/*
 * Carries the active flag from an earlier practitioner list onto a newly built one. Each new entry
 * is matched to the first old entry with equal identifiers. When both entries yield a practitioner
 * from extractPractitioner, the new practitioner is copied with the old active value and wrapped
 * as Either.Right.
 */
package com.ibm.ega.android.practitioner.usecase

import arrow.core.Either

internal class ActiveFlagTransfer(
    private val newPractitioners: List<GeneratePractitionersUseCase.PractitionerInfoSortDate>,
    private val generatePractitionersUseCase: GeneratePractitionersUseCase
) : (List<GeneratePractitionersUseCase.PractitionerInfoSortDate>) -> List<GeneratePractitionersUseCase.PractitionerInfoSortDate> {

    /**
     * An unmatched entry, or one whose old practitioner cannot be extracted, comes back unchanged.
     * If only the new one cannot be extracted, its practitioner field is kept.
     */
    override fun invoke(oldPractitioners: List<GeneratePractitionersUseCase.PractitionerInfoSortDate>) =
        newPractitioners.map { practitionerInfo ->
            oldPractitioners.firstOrNull {
                it.hasEqualIdentifiers(practitionerInfo)
            }?.let { oldPractitionerInfo -> // Checks if an identical Practitioner exists

                generatePractitionersUseCase.extractPractitioner(oldPractitionerInfo)?.let { oldPractitioner ->
                    practitionerInfo.copy(
                        practitioner = generatePractitionersUseCase.extractPractitioner(practitionerInfo)?.let { newPractitioner ->
                            Either.Right(newPractitioner.copy(active = oldPractitioner.active))
                        } ?: practitionerInfo.practitioner
                    )
                }
            } ?: practitionerInfo
        }
}
