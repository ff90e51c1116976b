/*
 * Immutable value tying a promoted tab and version to its description string resource and a
 * seen-by-user flag.
 */
package com.ibm.health.contract.features

import androidx.annotation.StringRes
import com.ibm.health.contract.tabs.FeatureTab

data class FeaturePromotionItem(
        val featureTab: FeatureTab,
        val version: Int,
        @StringRes val descriptionRes: Int,
        val seenByUser: Boolean
)
