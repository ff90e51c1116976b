/*
 * Contract exposing current section promotions as a StateFlow, marking one as seen, and building a
 * navigation target for its bottom sheet.
 */
package com.ibm.health.contract.features

import com.ibm.health.common.navigation.android.FragmentNav
import kotlinx.coroutines.flow.StateFlow

interface SectionPromotionRepository {
    fun promotedSections(): StateFlow<List<SectionPromotionItem>>
    fun setSeenByUser(entry: SectionPromotionItem)
    fun createBottomSheet(entry: SectionPromotionItem): FragmentNav
}
