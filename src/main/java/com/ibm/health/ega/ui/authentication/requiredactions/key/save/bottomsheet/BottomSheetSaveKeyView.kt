/*
 * Defines what the save-key sheet must offer: a list view, permission handling, one select action
 * per export type, and a way to close itself.
 */
package com.ibm.health.ega.ui.authentication.requiredactions.key.save.bottomsheet

import com.ibm.health.common.android.utils.BaseEvents
import com.ibm.health.ega.ui.common.list.EgaListView
import com.ibm.health.ui.permission.PermissionHandler

interface BottomSheetSaveKeyView : BaseEvents, EgaListView<ExportedKeyTypePresentation>, PermissionHandler {
    fun selectSavePdf()
    fun selectSavePhoto()
    fun selectSharePdf()
    fun selectSharePhoto()

    fun dismissBottomSheet()
}
