/*
 * Formats a Money value with the default locale's currency pattern but shows the currency code in
 * place of the locale's currency symbol.
 */
package com.ibm.ega.android.communication.models.mapper

import com.ibm.ega.android.communication.models.items.Money
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale

fun Money.toDisplayableFormat(): String {
    val currencyCode = this.currency //e.g. EUR

    val format: NumberFormat = NumberFormat.getCurrencyInstance(Locale.getDefault())
    (format as? DecimalFormat)?.let {
        val symbols: DecimalFormatSymbols = it.decimalFormatSymbols
        // For example, 12.5 EUR under Locale.US prints EUR12.50.
        symbols.currencySymbol = currencyCode
        it.decimalFormatSymbols = symbols
    }
    return format.format(this.value)
}
