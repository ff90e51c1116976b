/*
 * Uploads the practitioner of one entry and emits the entry with the upload result as its
 * practitioner. The upload runs only when the practitioner is a Right, the entry has a
 * practitioner identifier and hasValidOrganizationState holds. Otherwise the entry is emitted
 * unchanged.
 */
package com.ibm.ega.android.practitioner.usecase

import arrow.core.Either
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.ErrorType
import com.ibm.ega.android.communication.models.items.Practitioner
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single

internal class PractitionerUploader(private val generatePractitionersUseCase: GeneratePractitionersUseCase) :
    (GeneratePractitionersUseCase.PractitionerInfoSortDate) -> ObservableSource<out GeneratePractitionersUseCase.PractitionerInfoSortDate> {
    override fun invoke(practitionerInfo: GeneratePractitionersUseCase.PractitionerInfoSortDate) =
        if (practitionerInfo.practitioner != null && practitionerInfo.practitioner.isRight() &&
            practitionerInfo.hasPractitionerIdentifier() && practitionerInfo.hasValidOrganizationState()
        ) {
            generatePractitionersUseCase.practitionerInteractor.upload((practitionerInfo.practitioner as Either.Right).value).map<Either<EgaError, Practitioner>> {
                Either.Right(it)
            }.onErrorResumeNext {
                // An upload error is stored as a Left on the entry rather than signalled, so the
                // observable still emits exactly one item.
                Single.just<Either<EgaError, Practitioner>>(Either.Left(ErrorType.exception(it)))
            }.toObservable()
                .map { practitioner ->
                    practitionerInfo.copy(practitioner = practitioner)
                }
        } else {
            Observable.just(practitionerInfo)
        }
}
