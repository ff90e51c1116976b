/*
 * Parcelable navigation target without arguments that opens the anamnesis hint bottom sheet.
 */
package com.ibm.health.ega.ui.anamnesis.hints

import com.ibm.health.common.navigation.android.FragmentNav
import kotlinx.parcelize.Parcelize

@Parcelize
class AnamnesisHintBottomSheetNav : FragmentNav(AnamnesisHintBottomSheet::class)
