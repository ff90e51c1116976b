package com.ibm.health.contract.navigation

import com.ibm.health.contract.features.SectionPromotionItem

/**
 * This interface provides the navigation service for promotion screens.
 */
interface PromotionNavigator {

    /**
     * Navigates to the dark Mode Promotion activity.
     */
    fun openDarkModePromotion()

    /**
     * Navigates to the generic section promotion details screen with a specific [SectionPromotionItem].
     *
     * @param sectionPromotionItem the [SectionPromotionItem] to show.
     * @param title a string resource id for the title (default null).
     */
    fun openSectionPromotion(sectionPromotionItem: SectionPromotionItem, title: Int? = null)
}
