package com.ibm.health.engine.features.ui

import com.ibm.health.common.navigation.android.FragmentNav
import kotlinx.parcelize.Parcelize

/**
 * Opens the dark mode promotion.
 */
@Parcelize
internal class DarkModePromotionBottomSheetNav : FragmentNav(DarkModePromotionBottomSheet::class)
