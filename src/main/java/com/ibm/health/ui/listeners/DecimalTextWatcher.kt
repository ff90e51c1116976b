/*
 * Limits an editable number to at most one fractional digit, accepting a comma as the decimal
 * separator. The last value that parsed is kept between calls. When the text breaks the pattern,
 * it is rewritten from that value.
 */
package com.ibm.health.ui.listeners

import android.text.Editable
import android.text.TextWatcher
import java.util.Locale

class DecimalTextWatcher : TextWatcher {

    private var doubleValue = 0.0

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // required for TextWatcher
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // required for TextWatcher
    }

    override fun afterTextChanged(s: Editable?) {
        s ?: return

        val regex = Regex("^\\d*\\.?\\d?$")
        val sString = s.toString().replace(',', '.')
        
        // Text that does not parse, such as "5.0.", keeps the previous value.
        doubleValue = sString.toDoubleOrNull() ?: doubleValue
        
        sString.also { 
            if (regex.matchEntire(it) == null) {
                // A whole number is written without decimals. Otherwise it is truncated, not
                // rounded, to one digit: 12.39 becomes 123.9, then 123, then "12.3". The separator
                // follows the default locale.
                val replaceWith = if (doubleValue == doubleValue.toLong().toDouble()) {
                    String.format(Locale.getDefault(), "%d", doubleValue.toLong())
                } else {
                    String.format(
                        Locale.getDefault(), "%.1f", (doubleValue * POWER_MULTIPLIER).toLong().toFloat() / POWER_MULTIPLIER
                    )
                }
                // Replacing the text fires afterTextChanged again. This check stops the loop once
                // the rewritten text is unchanged.
                if (replaceWith != s.toString()) {
                    s.replace(0, s.length, replaceWith)
                }
            }
        }
    }

    companion object {
        private const val POWER_MULTIPLIER = 10.0
    }
}
