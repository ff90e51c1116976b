/*
 * Parcelable navigation target for LoadingFragment, with an optional waiting-text resource id.
 */
package com.ibm.health.ui

import com.ibm.health.common.navigation.android.FragmentNav
import kotlinx.parcelize.Parcelize

@Parcelize
class LoadingFragmentNav(val loadingTextId: Int? = null) : FragmentNav(LoadingFragment::class)
