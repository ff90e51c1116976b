/*
 * Declares what a document type selection screen provides to its presenter: the list of document
 * types, string lookup and dialogs, plus navigation to the title step, camera capture, a typed
 * file picker or the app settings.
 */
package com.ibm.health.ega.ui.document.entryflow

import androidx.annotation.StringRes

import com.ibm.health.common.android.utils.BaseEvents
import com.ibm.health.ega.ui.common.list.EgaListView
import com.ibm.health.ui.dialog.DialogView
import com.ibm.health.ui.filepicker.FilePickerType

/**
 * Relative view, see [DocumentTypeSelectionFragment] and [DocumentTypeSelectionPresenter].
 *
 */
interface DocumentTypeSelectionView : BaseEvents, EgaListView<DocumentTypePresentation>,
    DialogView {

    val dataSources: List<DocumentTypePresentation>

    fun getString(@StringRes stringRes: Int): String

    fun navigateToTitleFragment()
    fun openCameraCapture()
    fun openFilePicker(filePickerType: FilePickerType)

    fun openAppSettings()

}
