/*
 * Converts money amounts from DTO to model only; calling from always throws.
 */
package com.ibm.ega.android.communication.converter

import com.ibm.ega.android.communication.models.dto.MoneyDTO
import com.ibm.ega.android.communication.models.items.Money
import java.math.BigDecimal
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MoneyConverter @Inject constructor() : ModelConverter<MoneyDTO, Money> {

    /**
     * A missing value becomes zero, but a decoded string that is not numeric makes the BigDecimal
     * constructor throw NumberFormatException. Currency stays null when the code is absent.
     */
    override fun to(objFrom: MoneyDTO): Money = Money(
        value = objFrom.value?.decoded?.let { BigDecimal(it) } ?: BigDecimal.ZERO,
        currency = objFrom.code?.decoded
    )

    override fun from(objOf: Money): MoneyDTO {
        throw UnsupportedOperationException("Money can not be converted to MoneyDTO")
    }
}
