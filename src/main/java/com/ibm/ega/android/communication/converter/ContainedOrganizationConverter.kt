/*
 * Converts a contained organization between DTO and item form by handing each list field, element
 * by element, to the injected codeable concept, address, identifier and contact point converters.
 * A null list stays null and an empty list stays empty. The name travels Base64-encoded in the DTO
 * and as plain text in the item.
 */
package com.ibm.ega.android.communication.converter

import com.ibm.ega.android.communication.encryption.plainStringToBase64Value
import com.ibm.ega.android.communication.models.items.ContainedOrganization
import com.ibm.ega.android.communication.models.dto.ContainedOrganizationDTO

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ContainedOrganizationConverter @Inject constructor(
    private val codeableConceptConverter: CodeableConceptConverter,
    private val addressConverter: AddressConverter,
    private val contactPointConverter: ContactPointConverter,
    private val identifierConverter: IdentifierConverter
) : ModelConverter<ContainedOrganizationDTO, ContainedOrganization> {

    override fun to(objFrom: ContainedOrganizationDTO): ContainedOrganization {
        return ContainedOrganization(
            id = objFrom.id,
            name = objFrom.name?.decoded,
            type = objFrom.type?.map(codeableConceptConverter::to),
            address = objFrom.address?.map(addressConverter::to),
            identifier = objFrom.identifier?.map(identifierConverter::to),
            telecom = objFrom.telecom?.map(contactPointConverter::to)
        )
    }

    /**
     * The id is always written as null here, so an item's id does not reach the DTO, while to
     * copies it the other way.
     */
    override fun from(objOf: ContainedOrganization): ContainedOrganizationDTO {
        return ContainedOrganizationDTO(
            id = null,
            name = objOf.name?.plainStringToBase64Value(),
            type = objOf.type?.map(codeableConceptConverter::from),
            address = objOf.address?.map(addressConverter::from),
            identifier = objOf.identifier?.map(identifierConverter::from),
            telecom = objOf.telecom?.map(contactPointConverter::from)
        )
    }

}
