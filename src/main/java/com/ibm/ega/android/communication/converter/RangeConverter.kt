package com.ibm.ega.android.communication.converter

import com.ibm.ega.android.communication.models.dto.RangeDTO
import com.ibm.ega.android.communication.models.items.Range

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Converter for [RangeDTO] to some internal representation and reverse.
 *
 ** @param quantityConverter converter of [QuantityDTO] to some internal representation and reverse
 */
@Singleton
class RangeConverter @Inject constructor(
    private val quantityConverter: QuantityConverter
) : ModelConverter<RangeDTO, Range> {

    /**
     * Converts from [RangeDTO] to [Range].
     *
     * @param objFrom [RangeDTO]
     * @return an instance of [Range] which holds filled values
     */
    override fun to(objFrom: RangeDTO) =
        with(objFrom) {
            // Either bound may be missing and then stays null. A bound that is present but has a
            // null value makes QuantityConverter throw, which fails the whole range.
            Range(
                low = low?.let { quantityConverter.to(it) },
                high = high?.let { quantityConverter.to(it) }
            )
        }

    /**
     * Converts from [Range] to [RangeDTO].
     *
     * @param objOf instance of [Range]
     * @return instance of [RangeDTO] which holds filled values
     */
    override fun from(objOf: Range) =
        with(objOf) {
            // Each bound is encoded on its own. A missing bound is sent as null, not as an empty
            // quantity.
            RangeDTO(
                low = low?.let { quantityConverter.from(it) },
                high = high?.let { quantityConverter.from(it) }
            )
        }
}
