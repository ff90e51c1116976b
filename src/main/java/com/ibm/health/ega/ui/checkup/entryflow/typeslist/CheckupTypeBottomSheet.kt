/*
 * Builds a bottom sheet navigation target whose content is the checkup types list.
 */
package com.ibm.health.ega.ui.checkup.entryflow.typeslist

import com.ibm.health.ui.bottomsheet.GeneralBottomSheetFragmentNav

fun CheckupTypeBottomSheetNav() =
    GeneralBottomSheetFragmentNav(
        CheckupTypesListFragmentNav()
    )
