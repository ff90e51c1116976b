package com.ibm.ega.android.communication.converter

import com.ibm.ega.android.communication.encryption.plainStringToBase64Value
import com.ibm.ega.android.communication.http.NetworkError
import com.ibm.ega.android.communication.models.dto.quantity.QuantityDTO
import com.ibm.ega.android.communication.models.items.Quantity
import com.ibm.ega.android.communication.models.items.QuantityUnit

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Converter for [QuantityDTO] to some internal representation and reverse.
 */
@Singleton
class QuantityConverter @Inject constructor() : ModelConverter<QuantityDTO, Quantity> {

    /**
     * Converts from [QuantityDTO] to [Quantity].
     *
     * [QuantityDTO.value] is encoded and is needed to be decoded via [Base64Value.decoded].
     *
     * @param objFrom [QuantityDTO]
     * @return an instance of [Quantity] which holds filled values
     */
    override fun to(objFrom: QuantityDTO) =
        with(objFrom) {
            Quantity(
                value = value?.decoded?.toDouble() ?: throw NetworkError.MappingException("value of QuantityDTO is null"),
                unit = unit?.decoded.orEmpty().let { QuantityUnit.fromValue(it) },
                system = system,
                code = code?.decoded
            )
        }

    /**
     * Converts from [Quantity] to [QuantityDTO].
     *
     * @param objOf instance of [Quantity]
     * @return instance of [QuantityDTO] which holds filled values
     */
    override fun from(objOf: Quantity) =
        with(objOf) {
            // Value is always encoded from the Double's text, so 5 is sent as "5.0". Unit and code
            // are encoded only when present, and system stays plain.
            QuantityDTO(
                value = plainStringToBase64Value(value.toString()),
                unit = unit?.value?.let { plainStringToBase64Value(it) },
                system = system,
                code = code?.let { plainStringToBase64Value(it) }
            )
        }
}
