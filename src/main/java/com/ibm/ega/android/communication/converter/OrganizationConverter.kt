/*
 * Maps organizations between OrganizationDTO and the Organization model, handing addresses,
 * codeable concepts, contact points, identifiers and meta to injected converters. Reading derives
 * the sync state from the DTO's meta information, while writing sends no id and no sync state.
 */
package com.ibm.ega.android.communication.converter

import com.ibm.ega.android.communication.encryption.plainStringToBase64Value
import com.ibm.ega.android.communication.models.ServerFlag
import com.ibm.ega.android.communication.models.dto.OrganizationDTO
import com.ibm.ega.android.communication.models.items.Organization
import com.ibm.ega.android.communication.models.mapper.toZonedDateTime
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class OrganizationConverter @Inject constructor(
    private val addressConverter: AddressConverter,
    private val codeableConceptConverter: CodeableConceptConverter,
    private val contactPointConverter: ContactPointConverter,
    private val identifierConverter: IdentifierConverter,
    private val metaConverter: MetaConverter
) : ModelConverter<OrganizationDTO, Organization> {

    /**
     * Missing lists become empty lists, and a missing id becomes "NONE" in both identifier fields,
     * so the result never has null ids.
     */
    override fun to(objFrom: OrganizationDTO): Organization {

        return Organization(
            localIdentifier = objFrom.id ?: "NONE",
            identifier = objFrom.id ?: "NONE",
            meta = objFrom.metaInformation?.let {
                metaConverter.to(it)
            },
            name = objFrom.name?.decoded,
            type = objFrom.type.orEmpty().map {
                codeableConceptConverter.to(it)
            },
            address = objFrom.address?.firstOrNull()?.let {
                addressConverter.to(it)
            },
            identifiers = objFrom.identifier.orEmpty().map {
                identifierConverter.to(it)
            },
            telecom = objFrom.telecom.orEmpty().map {
                contactPointConverter.to(it)
            },
            serverFlag = objFrom.metaInformation?.let {
                ServerFlag.Synced(
                    it.created?.toZonedDateTime(),
                    it.lastUpdate?.toZonedDateTime(),
                    objFrom.revision ?: "0"
                )
            } ?: ServerFlag.Empty
        )
    }

    override fun from(objOf: Organization): OrganizationDTO {

        return OrganizationDTO(
            metaInformation = objOf.meta?.let { metaConverter.from(it) },
            id = null,
            name = objOf.name?.plainStringToBase64Value(),
            type = objOf.type.map { codeableConceptConverter.from(it) },
            address = objOf.address?.let { listOf(addressConverter.from(it)) },
            identifier = objOf.identifiers.map { identifierConverter.from(it) },
            telecom = objOf.telecom.map { contactPointConverter.from(it) }
        )
    }
}
