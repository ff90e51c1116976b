/*
 * Contract for observing the current feature promotions as a StateFlow and recording that the user
 * saw or dismissed one.
 */
package com.ibm.health.contract.features

import kotlinx.coroutines.flow.StateFlow

interface FeaturePromotionRepository {
    fun promotedFeatures(): StateFlow<List<FeaturePromotionItem>>
    fun setSeenByUser(entry: FeaturePromotionItem)
    fun setHiddenByUser(entry: FeaturePromotionItem)
}
