/*
 * Holds app-wide constants: a time conversion factor, an interval, the default environment, date
 * bounds, number formatting, analytics identifiers and an asset path.
 */
package com.ibm.health.ega.ui.common.util

import android.content.Context
import com.ibm.health.ega.ui.config.EgaEnvironment
import java.text.DecimalFormatSymbols
import java.time.LocalDate

object Constants {
    const val MINUTES_IN_HOUR = 60

    const val INTERVAL = 5

    val DEFAULT_ENVIRONMENT = EgaEnvironment.DEV


    val MIN_DATE: LocalDate = LocalDate.of(1903, 1, 1)
    /**
     * Computed once when the object first loads. A load in year Y gives December 31 of Y+20.
     * TODAY_DATE likewise stays fixed until the process restarts.
     */
    val MAX_DATE: LocalDate = LocalDate.of(LocalDate.now().year + 20, 12, 31)
    val TODAY_DATE: LocalDate = LocalDate.now()

    const val PERCENT_OF_NSV_CHILD_HEIGHT = 0.95

    /**
     * Taken from the default locale at first load, so it does not follow later locale changes.
     */
    val decimalSeparator = DecimalFormatSymbols.getInstance().decimalSeparator
    fun getCacheDir(context: Context): String = context.cacheDir.toString()

    /**
     * Digits plus both comma and period, so either separator is accepted.
     */
    const val DECIMAL_NUMBER_MASK_UNIVERSAL = "0123456789,."
    const val ANALYTICS_APP_NAME_PROD = "ega"
    const val ANALYTICS_APP_NAME_DEFAULT = "ega-test"
    const val ANALYTICS_API_KEY_PROD = "YOUR_ANALYTICS_API_KEY_PROD"
    const val ANALYTICS_API_KEY_DEFAULT = "YOUR_ANALYTICS_API_KEY_DEFAULT"

    const val ASSET_BASE_PATH = "../ibmhealth-ega-ui/src/main/assets/"
}
