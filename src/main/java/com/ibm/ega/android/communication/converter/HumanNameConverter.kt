package com.ibm.ega.android.communication.converter

import com.ibm.ega.android.communication.encryption.plainStringToBase64Value
import com.ibm.ega.android.communication.models.dto.HumanNameDTO
import com.ibm.ega.android.communication.models.items.HumanName

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Converter for converting HumanNameDTOs to HumanName and vice versa.
 */
@Singleton
class HumanNameConverter @Inject constructor() : ModelConverter<HumanNameDTO, HumanName> {

    /**
     * Converts a HumanNameDTO to a HumanName by decoding the Base64Value strings.
     */
    override fun to(objFrom: HumanNameDTO): HumanName {
        // Each part is decoded on its own. A null part or list stays null, and map keeps the order
        // of given names and prefixes.
        return HumanName(
            family = objFrom.family?.decoded,
            given = objFrom.given?.map { it.decoded },
            prefix = objFrom.prefix?.map { it.decoded },
            text = objFrom.text?.decoded
        )
    }

    /**
     * Converts a HumanName to a HumanNameDTO by converting strings to Base64Value strings.
     */
    override fun from(objOf: HumanName): HumanNameDTO {
        // Each part is turned into its own Base64Value, mirroring to(). Null parts stay null
        // instead of becoming empty values.
        return HumanNameDTO(
            family = objOf.family?.plainStringToBase64Value(),
            given = objOf.given?.map { it.plainStringToBase64Value() },
            prefix = objOf.prefix?.map { it.plainStringToBase64Value() },
            text = objOf.text?.plainStringToBase64Value()
        )
    }
}
