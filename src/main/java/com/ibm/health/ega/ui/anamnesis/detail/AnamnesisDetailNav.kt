/*
 * A parcelable navigation target that passes AnamnesisDetailFragment's class to FragmentNav, with
 * no arguments.
 */
package com.ibm.health.ega.ui.anamnesis.detail

import com.ibm.health.common.navigation.android.FragmentNav
import kotlinx.parcelize.Parcelize

@Parcelize
internal class AnamnesisDetailNav : FragmentNav(AnamnesisDetailFragment::class)
