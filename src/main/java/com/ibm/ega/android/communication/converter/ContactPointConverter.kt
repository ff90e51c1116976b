/*
 * Converts contact points between DTO and item form, upper-casing the system in both directions
 * and moving the value between its Base64 form and plain text.
 */
package com.ibm.ega.android.communication.converter

import com.ibm.ega.android.communication.encryption.plainStringToBase64Value
import com.ibm.ega.android.communication.models.dto.ContactPointDTO
import com.ibm.ega.android.communication.models.items.ContactPoint

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ContactPointConverter @Inject constructor() :
    ModelConverter<ContactPointDTO, ContactPoint> {

    /**
     * The value is read through its decoded property, so the item holds plain text.
     */
    override fun to(objFrom: ContactPointDTO): ContactPoint {
        return ContactPoint(
            system = objFrom.system?.uppercase(),
            value = objFrom.value?.decoded
        )
    }

    override fun from(objOf: ContactPoint): ContactPointDTO {
        return ContactPointDTO(
            system = objOf.system?.uppercase(),
            value = objOf.value?.plainStringToBase64Value()
        )
    }
}
