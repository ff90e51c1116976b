/*
 * Turns practitioner and organization result pairs into PractitionerInfoSortDate entries, one per
 * pair and in the same order. Each Either, and a null organization, is kept as is, and null is
 * passed as the third constructor argument.
 */
package com.ibm.ega.android.practitioner.usecase

import arrow.core.Either
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.communication.models.items.Organization
import com.ibm.ega.android.communication.models.items.Practitioner
import kotlin.Pair

internal object ToPractitionerInfoSortDates :
    (List<Pair<Either<EgaError, Practitioner>, Either<EgaError, Organization>?>>) -> List<GeneratePractitionersUseCase.PractitionerInfoSortDate> {
    override fun invoke(pairs: List<Pair<Either<EgaError, Practitioner>, Either<EgaError, Organization>?>>) =
        pairs.map { (practitioner, organization) ->
            GeneratePractitionersUseCase.PractitionerInfoSortDate(practitioner, organization, null)
        }
}
