/*
 * Parcelable navigation target without arguments for the anamnesis hint fragment.
 */
package com.ibm.health.ega.ui.anamnesis.hints

import com.ibm.health.common.navigation.android.FragmentNav
import kotlinx.parcelize.Parcelize

@Parcelize
class AnamnesisHintFragmentNav : FragmentNav(AnamnesisHintFragment::class)
