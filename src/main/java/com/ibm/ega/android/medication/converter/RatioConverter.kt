/*
 * Maps a ratio between DTO and item model by passing its numerator and its denominator each
 * through the quantity converter.
 */
package com.ibm.ega.android.medication.converter

import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.communication.converter.QuantityConverter
import com.ibm.ega.android.communication.http.NetworkError
import com.ibm.ega.android.medication.models.medication.dto.RatioDTO
import com.ibm.ega.android.medication.models.medication.item.Ratio
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RatioConverter @Inject constructor(
    private val quantityConverter: QuantityConverter
) : ModelConverter<RatioDTO, Ratio> {

    /**
     * Both parts are required: a DTO missing either one throws MappingException, with the
     * numerator checked first, so no partial ratio is built.
     */
    override fun to(objFrom: RatioDTO): Ratio = Ratio(
        numerator = (objFrom.numerator
            ?: throw NetworkError.MappingException("numerator is null in RatioDTO"))
            .let { quantityConverter.to(it) },
        denominator = (objFrom.denominator
            ?: throw NetworkError.MappingException("denominator is null in RatioDTO"))
            .let { quantityConverter.to(it) }
    )

    /**
     * Both DTO parts are always filled from the model's numerator and denominator.
     */
    override fun from(objOf: Ratio): RatioDTO = RatioDTO(
        numerator = quantityConverter.from(objOf.numerator),
        denominator = quantityConverter.from(objOf.denominator)
    )
}
