/*
 * Wraps the local-config fragment navigation in a general bottom-sheet navigation so that it opens
 * as a bottom sheet.
 */
package com.ibm.health.ega.ui.authentication.login.config

import com.ibm.health.ui.bottomsheet.GeneralBottomSheetFragmentNav

/**
 * Construct the [FragmentNav] for the [GeneralBottomSheetFragment].
 */
fun LocalConfigBottomSheetNav(): GeneralBottomSheetFragmentNav {
    return GeneralBottomSheetFragmentNav(LocalConfigFragmentNav())
}
