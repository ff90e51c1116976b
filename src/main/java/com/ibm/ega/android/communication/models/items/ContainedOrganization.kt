package com.ibm.ega.android.communication.models.items

import com.ibm.ega.android.communication.models.FhirResourceType

/**
 * Class representing a single contained organization.
 *
 * @param id The internal id.
 * @param name The name of the organization.
 * @param type The type of the organization.
 * @param address The address for this organization.
 * @param identifier Organization identifiers.
 * @param telecom Contact information such as phone numbers for the organization.
 *
 * [ID_PREFIX] is a static string which is used as a prefix for [id] when creating references.
 */
data class ContainedOrganization(
    override val id: String? = null,
    val name: String? = null,
    val type: List<CodeableConcept>? = emptyList(),
    val address: List<Address>? = emptyList(),
    val identifier: List<Identifier>? = emptyList(),
    val telecom: List<ContactPoint>? = emptyList()
) :
    FhirResource {
    override val resourceType = FhirResourceType.ORGANIZATION.resourceType

    /**
     * Adds the organization name as display text. If the base reference is null, copy is skipped
     * and null is returned; a null name leaves display null.
     */
    override fun toReference(): Reference? = super.toReference()?.copy(
        display = name
    )

    /**
     * The single letter keeps organization ids apart from practitioner ids, which use "p".
     */
    companion object {
        const val ID_PREFIX = "o"
    }
}
