package com.ibm.health.ui.bottomsheet

import com.ibm.health.common.navigation.android.FragmentNav
import com.ibm.health.common.navigation.android.getArgs
import kotlinx.parcelize.Parcelize

/** Opens [fragmentNav] as the first screen of a general bottom sheet. */
@Parcelize
class GeneralBottomSheetFragmentNav(val fragmentNav: FragmentNav) : FragmentNav(GeneralBottomSheetFragment::class)

/** A bottom sheet without behaviour of its own: it starts with the screen its nav names. */
@Suppress("DEPRECATION")
class GeneralBottomSheetFragment : BaseBottomSheetFragment() {
    override val initialContentNav: FragmentNav
        get() = getArgs<GeneralBottomSheetFragmentNav>().fragmentNav
}
