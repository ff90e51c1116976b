/*
 * A parcelable navigation target that opens AnamnesisPdfBottomSheet through FragmentNav.
 */
package com.ibm.health.ega.ui.anamnesis.pdf

import com.ibm.health.common.navigation.android.FragmentNav
import kotlinx.parcelize.Parcelize

@Parcelize
class AnamnesisPdfBottomSheetNav : FragmentNav(
    AnamnesisPdfBottomSheet::class
)
