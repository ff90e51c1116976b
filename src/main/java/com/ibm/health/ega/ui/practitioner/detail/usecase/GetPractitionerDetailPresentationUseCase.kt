/*
 * Loads one practitioner by id, enriches some practitioners with organization info, then fetches
 * the linked organization and maps both to a presentation. Control runs getPractitioner, then
 * createData, then flatMap, then the mapper, so the organization lookup starts only after a
 * practitioner arrives.
 */
package com.ibm.health.ega.ui.practitioner.detail.usecase

import com.ibm.ega.android.communication.models.items.Organization
import com.ibm.ega.android.communication.models.items.Practitioner
import com.ibm.ega.android.organization.interactor.EgaOrganizationInteractor
import com.ibm.ega.android.practitioner.EgaPractitionerInteractor
import com.ibm.health.ega.ui.practitioner.detail.presentation.PractitionerDetailPresentationMapper
import com.ibm.health.ega.ui.practitioner.list.PractitionerPresentation
import com.ibm.health.ega.ui.practitioner.utils.OrganizationInfoProvider

import io.reactivex.Single

class GetPractitionerDetailPresentationUseCase(
    private val interactor: EgaPractitionerInteractor,
    private val organizationInteractor: EgaOrganizationInteractor,
    private val presentationMapper: PractitionerDetailPresentationMapper,
    private val organizationInfoProvider: OrganizationInfoProvider
) {

    /**
     * The map step yields a Single<Data>, and flatMap subscribes to it, so the result waits for
     * the organization lookup.
     */
    fun execute(practitionerId: String): Single<PractitionerPresentation> {
        return getPractitioner(practitionerId)
            .map { practitioner: Practitioner ->
                // Pair the practitioner with its organization, if any
                return@map createData(practitioner)
            }
            .flatMap { competenceTriple: Single<Data> ->
                competenceTriple
            }
            .map { presentationMapper.map(it.practitioner, it.organization) }
    }

    private fun createData(practitioner: Practitioner): Single<Data> {
        val organizationId = organizationInfoProvider.getOrganizationIdOfPractitioner(practitioner)
        // When the provider gives no id, or get returns null, the practitioner is paired with a
        // null organization.
        return organizationId?.let {
            organizationInteractor.get(organizationId)?.map {
                Data(practitioner, it)
            }?.toSingle()
        } ?: Single.just(Data(practitioner, null))

    }

    private fun getPractitioner(practitionerId: String): Single<Practitioner> {
        // Only the first emission of the connect stream is used. firstOrError fails the Single if
        // the stream ends without emitting.
        return interactor.connect(practitionerId).map { practitioner ->
            practitioner.takeIf { isValidPractitionerOrganisation(it) }?.let {
                // Enrichment is awaited synchronously with blockingGet inside map, and the result
                // is cast to Practitioner. Practitioners that fail the check pass through
                // unchanged.
                organizationInfoProvider.setOrganisationInfoToPractitioner(it).blockingGet() as Practitioner
            } ?: practitioner
        }.firstOrError()
    }

    private fun isValidPractitionerOrganisation(practitioner: Practitioner): Boolean {
        // Enrichment applies only when the name is missing or blank and an organization id is set.
        // A practitioner with a non-blank name always gives false.
        return if (practitioner.name?.text?.isNotBlank() == true) {
            false
        } else {
            organizationInfoProvider.isOrganizationIdSet(practitioner)
        }
    }

    private data class Data(val practitioner: Practitioner, val organization: Organization?)
}
