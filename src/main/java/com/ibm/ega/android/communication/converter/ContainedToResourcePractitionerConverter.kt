/*
 * Converts between a contained practitioner, whose name, qualification and address are lists, and
 * a practitioner that holds a single value for each of them. Converting to a practitioner keeps
 * the first element of each list, and converting back wraps each value in a one-element list.
 */
package com.ibm.ega.android.communication.converter

import com.ibm.ega.android.communication.models.items.ContainedPractitioner
import com.ibm.ega.android.communication.models.items.Practitioner

internal class ContainedToResourcePractitionerConverter : ModelConverter<ContainedPractitioner, Practitioner> {

    /**
     * Entries after the first are dropped, so a round trip loses them; null telecom or identifier
     * lists become empty lists.
     */
    override fun to(objFrom: ContainedPractitioner): Practitioner =
        Practitioner(
            name = objFrom.name?.firstOrNull(),
            qualification = objFrom.qualification?.firstOrNull(),
            address = objFrom.address?.firstOrNull(),
            telecom = objFrom.telecom ?: emptyList(),
            identifiers = objFrom.identifier ?: emptyList()
        )

    /**
     * The id is always the fixed string "NONE", and a null value becomes a null list rather than
     * an empty one.
     */
    override fun from(objOf: Practitioner): ContainedPractitioner =
        ContainedPractitioner(
            id = "NONE",
            name = objOf.name?.let { listOf(it) },
            address = objOf.address?.let { listOf(it) },
            qualification = objOf.qualification?.let { listOf(it) },
            telecom = objOf.telecom,
            identifier = objOf.identifiers
        )
}
