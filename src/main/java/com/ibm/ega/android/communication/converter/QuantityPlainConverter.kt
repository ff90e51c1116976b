package com.ibm.ega.android.communication.converter

import com.ibm.ega.android.communication.http.NetworkError
import com.ibm.ega.android.communication.models.dto.quantity.QuantityDTOPlain
import com.ibm.ega.android.communication.models.items.Quantity

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Converter for [QuantityDTOPlain] to some internal representation and reverse.
 */
@Singleton
class QuantityPlainConverter @Inject constructor() : ModelConverter<QuantityDTOPlain, Quantity> {

    /**
     * Converts from [QuantityDTOPlain] to [Quantity].
     *
     *
     * @param objFrom [QuantityDTOPlain]
     * @return an instance of [Quantity] which holds filled values
     */
    override fun to(objFrom: QuantityDTOPlain) =
        with(objFrom) {
            // A null value throws MappingException, as in the encoded converter. Unit, system and
            // code are copied as they are, with no decoding and no unit lookup.
            Quantity(
                value = value?.toDouble() ?: throw NetworkError.MappingException("value of QuantityDTOPlain is null"),
                unit = unit,
                system = system,
                code = code
            )
        }

    /**
     * Converts from [Quantity] to [QuantityDTOPlain].
     *
     * @param objOf instance of [Quantity]
     * @return instance of [QuantityDTOPlain] which holds filled values
     */
    override fun from(objOf: Quantity) =
        with(objOf) {
            // All fields are copied unencoded, so this mirrors the reading direction field for
            // field.
            QuantityDTOPlain(
                value = value,
                unit = unit,
                system = system,
                code = code
            )
        }
}
