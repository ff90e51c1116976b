/*
 * Value grouping a promoted section's tab and version with its displayed icon-label entries.
 */
package com.ibm.health.contract.features

import com.ibm.health.contract.tabs.FeatureTab

data class SectionPromotionItem(
        val featureTab: FeatureTab,
        val version: Int,
        val items: List<SectionPromotionItemEntry>
)
