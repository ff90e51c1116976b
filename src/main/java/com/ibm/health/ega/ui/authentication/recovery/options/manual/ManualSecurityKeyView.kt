/*
 * Contract the presenter drives. getSecurityKey supplies the raw typed text, and setBottomBarState
 * is how the presenter enables, disables or shows loading on the action button.
 */
package com.ibm.health.ega.ui.authentication.recovery.options.manual

import com.ibm.health.common.android.utils.BaseEvents
import com.ibm.health.ui.bottomsheet.BottomSheet
import com.ibm.health.ui.bottomsheet.BottomSheetDelegate
import com.ibm.health.ui.dialog.DialogView

interface ManualSecurityKeyView : BaseEvents, DialogView, BottomSheetDelegate {
    fun getSecurityKey(): String
    fun dismissBottomSheet()
    fun navigateToTimeline()
    fun setBottomBarState(state: BottomSheet.BottomBarState)
}
