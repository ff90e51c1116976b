/*
 * Describes a bottom-sheet destination for a deactivatable hint that carries its options as
 * parcelable data, expects a Boolean result and builds the sheet from itself.
 */
package com.ibm.health.ui.hints

import com.ibm.health.common.navigation.android.ComposeBottomSheetNav
import com.ibm.health.ui.navigation.ComposeNavWithResult
import kotlinx.parcelize.Parcelize

@Parcelize
class HuiDeactivatableHintBottomSheetNav(val options: DeactivatableHintOptions) :
    ComposeNavWithResult<Boolean>(), ComposeBottomSheetNav {

    override fun build(): HuiDeactivatableHintBottomSheet {
        return HuiDeactivatableHintBottomSheet(this)
    }
}
