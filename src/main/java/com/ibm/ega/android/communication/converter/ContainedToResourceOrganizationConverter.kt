/*
 * Converts between a contained organization, whose list fields may be null, and an organization
 * with non-null lists and a single address.
 */
package com.ibm.ega.android.communication.converter

import com.ibm.ega.android.communication.models.items.ContainedOrganization
import com.ibm.ega.android.communication.models.items.Organization

class ContainedToResourceOrganizationConverter : ModelConverter<ContainedOrganization, Organization> {
    /**
     * Null lists become empty lists and only the first address is kept, so [a, b] gives a and an
     * empty list gives null.
     */
    override fun to(objFrom: ContainedOrganization): Organization {
        return Organization(
            name = objFrom.name,
            type = objFrom.type ?: emptyList(),
            address = objFrom.address?.firstOrNull(),
            identifiers = objFrom.identifier ?: emptyList(),
            telecom = objFrom.telecom ?: emptyList()
        )
    }

    /**
     * A single address is wrapped as a one-element list.
     */
    override fun from(objOf: Organization): ContainedOrganization {
        return ContainedOrganization(
            name = objOf.name,
            type = objOf.type,
            address = objOf.address?.let { listOf(it) },
            identifier = objOf.identifiers,
            telecom = objOf.telecom
        )
    }
}
