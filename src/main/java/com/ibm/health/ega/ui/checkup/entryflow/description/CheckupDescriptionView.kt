/*
 * Describes what the description screen's presenter can call. It adds base events, bottom sheet
 * callbacks and loading display to title, content and two navigation targets.
 */
package com.ibm.health.ega.ui.checkup.entryflow.description

import com.ibm.health.common.android.utils.BaseEvents
import com.ibm.health.ega.ui.checkup.CheckupEntity
import com.ibm.health.ui.bottomsheet.BottomSheetDelegate
import com.ibm.health.ui.dialog.LoadingView

interface CheckupDescriptionView : BaseEvents, BottomSheetDelegate, LoadingView {
    fun showTitle(title: String)
    fun showDescription(entity: CheckupEntity)
    fun navigateToAllInput()
    fun navigateBack()
}
