/*
 * Pairs each refreshed practitioner with its linked organization. The execute method refreshes the
 * practitioners first, then the organizations, and combines the organization results with
 * sequence(). It then matches each practitioner to the organization whose identifier equals the id
 * that getOrganizationId derives using uriReferencePrefix.
 */
package com.ibm.ega.android.practitioner.usecase

import arrow.core.Either

import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.ErrorType
import com.ibm.ega.android.common.types.getOrNull
import com.ibm.ega.android.common.types.sequence
import com.ibm.ega.android.communication.models.items.Organization
import com.ibm.ega.android.communication.models.items.Practitioner
import com.ibm.ega.android.organization.interactor.EgaOrganizationInteractor
import com.ibm.ega.android.practitioner.EgaPractitionerInteractor

import io.reactivex.Single

internal class GetPractitionersWithOrganizationsUseCase(
    private val practitionerInteractor: EgaPractitionerInteractor,
    private val organizationInteractor: EgaOrganizationInteractor,
    private val uriReferencePrefix: String
) : EgaGetPractitionersWithOrganizationsUseCase {

    /**
     * The organization slot is null when the practitioner is a Left or yields no organization id.
     * It is a Left "Linked object not found" when no identifier matches the id.
     */
    override fun execute(): Single<List<Pair<Either<EgaError, Practitioner>, Either<EgaError, Organization>?>>> {
        // Because of flatMap, the organization refresh starts only after the practitioner refresh
        // succeeds.
        return practitionerInteractor.refresh().flatMap { practitionerList ->
            organizationInteractor.refresh()
                .map { organizationList -> Pair(practitionerList, organizationList.sequence()) }
        }.map { (practitionerList, organizationList) ->
            practitionerList.map { practitionerEither ->
                val practitioner = practitionerEither.getOrNull()
                val organizationId = practitioner?.getOrganizationId(uriReferencePrefix)

                // check if related organization has been found
                val organizationEither = organizationId?.let {
                    // find returns the first match, so with duplicate identifiers the earliest
                    // organization wins.
                    val foundOrganization = organizationList.find { organization ->
                        organization.identifier == organizationId
                    }

                    foundOrganization?.let { foundOrganization ->
                        Either.Right(foundOrganization)
                    } ?: Either.Left(ErrorType.Failure("Linked object not found"))
                }

                // Keeps the input order, with one pair per practitioner entry, Left entries
                // included.
                Pair(practitionerEither, organizationEither)
            }
        }
    }

}
