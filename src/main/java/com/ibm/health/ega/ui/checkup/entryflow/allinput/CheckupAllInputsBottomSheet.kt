/*
 * Wraps the navigation target for the all-inputs checkup form in a general bottom sheet navigation
 * target.
 */
package com.ibm.health.ega.ui.checkup.entryflow.allinput

import com.ibm.health.ui.bottomsheet.GeneralBottomSheetFragmentNav

fun CheckupAllInputsBottomSheetNav(
    checkupId: String = ""
): GeneralBottomSheetFragmentNav {
    return GeneralBottomSheetFragmentNav(
        CheckupAllInputFragmentNav(checkupId)
    )
}
