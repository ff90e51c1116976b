/*
 * Pushes promotion bottom sheets onto the navigator. One is a fixed dark mode sheet; the other is
 * a section sheet built from a SectionPromotionItem.
 */
package com.ibm.health.engine.navigators

import com.ibm.health.common.navigation.android.Navigator
import com.ibm.health.contract.features.SectionPromotionItem
import com.ibm.health.contract.navigation.PromotionNavigator
import com.ibm.health.engine.features.ui.DarkModePromotionBottomSheetNav
import com.ibm.health.engine.features.ui.SectionPromotionBottomSheetNav

internal class DefaultPromotionNavigator(private val navigator: Navigator) : PromotionNavigator
{
  override fun openDarkModePromotion() {
    navigator.push(DarkModePromotionBottomSheetNav())
  }

  override fun openSectionPromotion(sectionPromotionItem: SectionPromotionItem, title: Int?) {
    // The feature tab is passed by its name, together with the promotion items and an optional
    // title resource that may be null.
    navigator.push(
      SectionPromotionBottomSheetNav(
        sectionPromotionItem.featureTab.name,
        sectionPromotionItem.items,
        title
      )
    )
  }
}
