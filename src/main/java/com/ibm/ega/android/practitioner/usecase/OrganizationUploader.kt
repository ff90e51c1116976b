/*
 * Uploads the organization of one practitioner entry and emits the entry again with the upload
 * outcome in place of its organization. Only entries with a Right organization and a non-null bsnr
 * are uploaded. Every other entry is emitted once with its organization cleared to null. Upload
 * failures become Left values, so the returned stream emits instead of erroring.
 */
package com.ibm.ega.android.practitioner.usecase

import arrow.core.Either
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.ErrorType
import com.ibm.ega.android.communication.models.items.Organization
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single

internal class OrganizationUploader(private val generatePractitionersUseCase: GeneratePractitionersUseCase) :
    (GeneratePractitionersUseCase.PractitionerInfoSortDate) -> ObservableSource<out GeneratePractitionersUseCase.PractitionerInfoSortDate> {
    override fun invoke(practitionerInfo: GeneratePractitionersUseCase.PractitionerInfoSortDate) =
        if (practitionerInfo.organization != null && practitionerInfo.bsnr != null && practitionerInfo.organization.isRight()) {
            generatePractitionersUseCase.organizationInteractor.upload((practitionerInfo.organization as Either.Right).value).map<Either<EgaError, Organization>> {
                // A returned identifier of "NONE" counts as a failed upload and is stored as a
                // Left.
                if (it.identifier == "NONE")
                    Either.Left(ErrorType.exception(IllegalStateException("The identifier of the organization is NONE")))
                else
                    Either.Right(it)
            }.onErrorResumeNext {
                Single.just<Either<EgaError, Organization>>(Either.Left(ErrorType.exception(it)))
            }.toObservable().map { organization ->
                practitionerInfo.copy(organization = organization)
            }
        } else {
            Observable.just(practitionerInfo.copy(organization = null))
        }
}
