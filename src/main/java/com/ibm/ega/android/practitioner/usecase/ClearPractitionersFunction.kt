/*
 * Discards the Boolean it receives and emits the captured practitioner info list unchanged as a
 * one-item Single. The same list instance is emitted on each invocation.
 */
package com.ibm.ega.android.practitioner.usecase

import io.reactivex.Single
import io.reactivex.SingleSource

internal class ClearPractitionersFunction(private val practitionerInfoList: List<GeneratePractitionersUseCase.PractitionerInfoSortDate>) :
    (Boolean) -> SingleSource<out List<GeneratePractitionersUseCase.PractitionerInfoSortDate>> {
    override fun invoke(p1: Boolean): SingleSource<out List<GeneratePractitionersUseCase.PractitionerInfoSortDate>> =
        Single.just(practitionerInfoList)
}
