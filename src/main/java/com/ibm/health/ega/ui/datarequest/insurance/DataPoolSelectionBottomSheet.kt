/*
 * Wraps the data pool selection screen in bottom sheet navigation and passes along an optional
 * pool to uncheck.
 */
package com.ibm.health.ega.ui.datarequest.insurance

import com.ibm.ega.android.communication.models.items.DataPool
import com.ibm.health.ui.bottomsheet.GeneralBottomSheetFragmentNav

fun DataPoolSelectionBottomSheetNav(dataPool: DataPool?): GeneralBottomSheetFragmentNav =
        GeneralBottomSheetFragmentNav(
                DataPoolSelectionFragmentNav(uncheckDataPool = dataPool)
        )
