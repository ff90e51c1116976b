/*
 * Holds a postal address as nullable plain strings and can convert it to AddressDTO, a path marked
 * deprecated in favour of AddressConverter.
 */
package com.ibm.ega.android.communication.models.items

import com.ibm.ega.android.communication.encryption.plainStringToBase64Value
import com.ibm.ega.android.communication.models.dto.AddressDTO
import com.ibm.health.common.annotations.KeepFields
import java.io.Serializable

data class Address(
    val line: List<String>?,
    val city: String?,
    val postalCode: String?,
    val country: String?
) : KeepFields, Serializable {

    @Deprecated(message = "Use AddressConverter.from(Address) instead", replaceWith = ReplaceWith("AddressConverter.from(Address)"))
    fun toDTO(): AddressDTO {
        // Each non-null string, including every entry of line, goes through
        // plainStringToBase64Value; null fields and a null line list stay null.
        return AddressDTO(
            line = line?.map { stringValue ->
                stringValue.plainStringToBase64Value()
            },
            city = city?.plainStringToBase64Value(),
            postalCode = postalCode?.plainStringToBase64Value(),
            country = country?.plainStringToBase64Value()
        )
    }
}
