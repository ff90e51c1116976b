/*
 * Ignores its Boolean argument and emits the list captured at construction as a one-value Single.
 * A chain step that yields a Boolean can be followed by that unchanged list.
 */
package com.ibm.ega.android.practitioner.usecase

import io.reactivex.Single
import io.reactivex.SingleSource

internal class ClearOrganizationsFunction(private val practitionerInfoList: List<GeneratePractitionersUseCase.PractitionerInfoSortDate>) :
    (Boolean) -> SingleSource<out List<GeneratePractitionersUseCase.PractitionerInfoSortDate>> {
    override fun invoke(p1: Boolean): SingleSource<out List<GeneratePractitionersUseCase.PractitionerInfoSortDate>> =
        Single.just(practitionerInfoList)
}
