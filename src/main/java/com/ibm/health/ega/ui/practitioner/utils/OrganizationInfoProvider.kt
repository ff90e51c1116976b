/*
 * Reads a practitioner's organization id from its organization extension and uses the organization
 * interactor to copy that organization's name and address onto a copy of the practitioner. Both
 * the boolean check and the enrichment depend on the id lookup.
 */
package com.ibm.health.ega.ui.practitioner.utils

import com.ibm.ega.android.communication.models.items.Extension
import com.ibm.ega.android.communication.models.items.HumanName
import com.ibm.ega.android.communication.models.items.Practitioner
import com.ibm.ega.android.organization.interactor.EgaOrganizationInteractor

import io.reactivex.Single

class OrganizationInfoProvider(private val organizationInteractor: EgaOrganizationInteractor) {

    fun getOrganizationIdOfPractitioner(practitioner: Practitioner): String? {
        // Takes the last path segment of the reference, so "Organization/42" gives "42". The
        // result is null when no extension matches or its reference is missing.
        return practitioner.extension.firstOrNull {
            it.url == Extension.Urls.PRACTITIONER_ORGANIZATION.value
        }?.valueReference?.reference?.substringAfterLast("/")
    }

    fun isOrganizationIdSet(practitioner: Practitioner): Boolean {
        return (getOrganizationIdOfPractitioner(practitioner) != null)
    }

    fun setOrganisationInfoToPractitioner(practitioner: Practitioner): Single<Practitioner> {
        // Precondition: the id must be set, or this throws, so check isOrganizationIdSet first.
        val organization = getOrganizationIdOfPractitioner(practitioner)!!
        return organizationInteractor
                .get(organization)
                .map { orga ->
                    // Set name and address of organization to practitioner.
                    practitioner.copy(name = HumanName(text = orga.name ?: ""), address = orga.address)
                }.toSingle()
                .onErrorReturn {
                    // If GET on organization fails set input practitioner.
                    practitioner
                }
    }

}
