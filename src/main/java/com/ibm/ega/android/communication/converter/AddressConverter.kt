/*
 * Converts the encoded AddressDTO into the Address model and back.
 */
package com.ibm.ega.android.communication.converter

import com.ibm.ega.android.communication.models.dto.AddressDTO
import com.ibm.ega.android.communication.models.items.Address

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AddressConverter @Inject constructor() : ModelConverter<AddressDTO, Address> {

    /**
     * Each field is decoded separately. A null field or a null line list stays null, and each line
     * keeps its position in the list.
     */
    override fun to(objFrom: AddressDTO) =
        Address(
            line = objFrom.line?.map { it.decoded },
            city = objFrom.city?.decoded,
            postalCode = objFrom.postalCode?.decoded,
            country = objFrom.country?.decoded
        )

    /**
     * Writing back relies on the model's own toDTO instead of encoding each field here.
     */
    override fun from(objOf: Address) =
        objOf.toDTO()
}
