/*
 * Configuration for one feature promotion: its tab, version, description text, a display window
 * from showFrom with an optional end, and visibility limits.
 */
package com.ibm.health.contract.features

import androidx.annotation.StringRes
import com.ibm.health.contract.tabs.FeatureTab
import java.time.ZonedDateTime

class FeaturePromotionSource(
    val featureTab: FeatureTab,
    val version: Int,
    @StringRes val descriptionRes: Int,
    val showFrom: ZonedDateTime,
    val showUntil: ZonedDateTime?,
    val maxVisibleCount: Int = DEFAULT_MAX_VISIBLE_COUNT,
    val maxVisibleMonth: Int = DEFAULT_MAX_VISIBLE_MONTH,
) {
    /**
     * Fallbacks used when a source omits maxVisibleCount or maxVisibleMonth; as compile-time
     * constants they can be referenced directly.
     */
    companion object {
        const val DEFAULT_MAX_VISIBLE_COUNT = 10
        const val DEFAULT_MAX_VISIBLE_MONTH = 6
    }
}
