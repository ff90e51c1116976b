/*
 * Converts a contained practitioner between DTO and item form by passing each list field, element
 * by element, to the injected human name, qualification code, address, contact point and
 * identifier converters. Null lists stay null, empty lists stay empty, and the id is copied as is
 * in both directions.
 */
package com.ibm.ega.android.communication.converter

import com.ibm.ega.android.communication.models.dto.ContainedPractitionerDTO
import com.ibm.ega.android.communication.models.items.ContainedPractitioner

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ContainedPractitionerConverter @Inject constructor(
    private val addressConverter: AddressConverter,
    private val contactPointConverter: ContactPointConverter,
    private val identifierConverter: IdentifierConverter,
    private val humanNameConverter: HumanNameConverter,
    private val qualificationCodeConverter: QualificationCodeConverter
) : ModelConverter<ContainedPractitionerDTO, ContainedPractitioner> {

    /**
     * Each list keeps its order, since map converts the elements in sequence.
     */
    override fun to(objFrom: ContainedPractitionerDTO): ContainedPractitioner {
        return ContainedPractitioner(
            id = objFrom.id,
            name = objFrom.name?.map(humanNameConverter::to),
            qualification = objFrom.qualification?.map(qualificationCodeConverter::to),
            address = objFrom.address?.map(addressConverter::to),
            telecom = objFrom.telecom?.map(contactPointConverter::to),
            identifier = objFrom.identifier?.map(identifierConverter::to)
        )
    }

    /**
     * Uses the from side of each nested converter and mirrors to field for field; unlike the
     * contained organization converter, it keeps the id.
     */
    override fun from(objOf: ContainedPractitioner): ContainedPractitionerDTO {
        return ContainedPractitionerDTO(
            id = objOf.id,
            name = objOf.name?.map(humanNameConverter::from),
            qualification = objOf.qualification?.map(qualificationCodeConverter::from),
            address = objOf.address?.map(addressConverter::from),
            telecom = objOf.telecom?.map(contactPointConverter::from),
            identifier = objOf.identifier?.map(identifierConverter::from)
        )
    }
}
