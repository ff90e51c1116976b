/*
 * Holds a pharmacy's name and address and converts them into an organization transfer object typed
 * as a pharmacy.
 */
package com.ibm.ega.android.medication.models.medication.item

import com.ibm.ega.android.communication.encryption.plainStringToBase64Value
import com.ibm.ega.android.communication.models.dto.OrganizationDTO
import com.ibm.ega.android.communication.models.dto.codeable.CodeableConceptDTO
import com.ibm.ega.android.communication.models.dto.coding.CodingDTO
import com.ibm.ega.android.communication.models.items.Address

data class Pharmacy(
    val name: String?,
    val address: Address?
) {
    /**
     * Returns null when name is null, so an address alone never produces an object. Otherwise the
     * name, code and display text go through plainStringToBase64Value, while the system URL stays
     * plain.
     */
    fun toDTO(): OrganizationDTO? {
        // Nullable and mutable so that the let block can assign it only when a name exists.
        var organizationDTO: OrganizationDTO? = null
        name?.let {
            organizationDTO = OrganizationDTO(
                name = plainStringToBase64Value(it),
                address = address?.let { address -> listOf(address.toDTO()) },
                type = listOf(
                    CodeableConceptDTO(
                        listOf(
                            CodingDTO(
                                "http://fhir.ibmega.net/CodeSystem/ega-organizationtypes-de",
                                plainStringToBase64Value("apotheke"),
                                null,
                                plainStringToBase64Value("Apotheke")
                            )
                        ),
                        text = plainStringToBase64Value("Apotheke")
                    )
                )
            )

        }
        // Still null here if the let block was skipped.
        return organizationDTO
    }
}
