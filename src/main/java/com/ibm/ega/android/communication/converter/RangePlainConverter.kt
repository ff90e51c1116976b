package com.ibm.ega.android.communication.converter

import com.ibm.ega.android.communication.models.dto.RangeDTOPlain
import com.ibm.ega.android.communication.models.items.Range

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Converter for [RangeDTOPlain] to some internal representation and reverse.
 *
 ** @param quantityPlainConverter converter of [QuantityDTOPlain] to some internal representation and reverse
 */
@Singleton
class RangePlainConverter @Inject constructor(
    private val quantityPlainConverter: QuantityPlainConverter
) : ModelConverter<RangeDTOPlain, Range> {

    /**
     * Converts from [RangeDTOPlain] to [Range].
     *
     * @param objFrom [RangeDTOPlain]
     * @return an instance of [Range] which holds filled values
     */
    override fun to(objFrom: RangeDTOPlain) =
        with(objFrom) {
            // A missing bound stays null. A present bound with a null value throws
            // MappingException from QuantityPlainConverter, so the whole range conversion fails.
            Range(
                low = low?.let { quantityPlainConverter.to(it) },
                high = high?.let { quantityPlainConverter.to(it) }
            )
        }

    /**
     * Converts from [Range] to [RangeDTOPlain].
     *
     * @param objOf instance of [Range]
     * @return instance of [RangeDTOPlain] which holds filled values
     */
    override fun from(objOf: Range) =
        with(objOf) {
            // Bounds are converted independently, and a null bound is sent as null.
            RangeDTOPlain(
                low = low?.let { quantityPlainConverter.from(it) },
                high = high?.let { quantityPlainConverter.from(it) }
            )
        }
}
