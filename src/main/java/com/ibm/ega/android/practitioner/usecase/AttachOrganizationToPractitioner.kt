/*
 * Sets the organization on an entry's practitioner when the entry has a second component and a
 * Right practitioner: the organization's value and the use case's uriReferencePrefix go to
 * setOrganization. Otherwise the entry is returned unchanged.
 */
package com.ibm.ega.android.practitioner.usecase

import arrow.core.right

import com.ibm.ega.android.common.types.getOrNull

internal class AttachOrganizationToPractitioner(private val useCase: GeneratePractitionersUseCase) :
    (GeneratePractitionersUseCase.PractitionerInfoSortDate) -> GeneratePractitionersUseCase.PractitionerInfoSortDate {

    override fun invoke(practitionerInfo: GeneratePractitionersUseCase.PractitionerInfoSortDate): GeneratePractitionersUseCase.PractitionerInfoSortDate {
        val practitioner = practitionerInfo.component1()
        if (practitionerInfo.component2() != null && practitioner != null && practitioner.isRight()) {
            val organization = practitionerInfo.organization?.getOrNull()
            if (organization != null) {
                val updated = practitioner.getOrNull()?.setOrganization(organization, useCase.uriReferencePrefix)
                // The copy replaces only the first component. If setOrganization yields null, the
                // original practitioner is kept, so the entry is never left without one.
                return practitionerInfo.copy(updated?.right() ?: practitioner)
            }
        }
        return practitionerInfo
    }
}
