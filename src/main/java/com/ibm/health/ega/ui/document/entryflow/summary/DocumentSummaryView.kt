/*
 * Contract for the document summary view. It exposes the form fields as properties that callers
 * can read and set. It also covers navigation to the type and source pickers, the documents tab
 * and multi-photo upload, plus file picking, upload success, and control of the bottom bar, sheet
 * title, optional fields, editability, loading and medical id display.
 */
package com.ibm.health.ega.ui.document.entryflow.summary

import androidx.annotation.StringRes

import com.ibm.health.common.android.utils.BaseEvents
import com.ibm.health.ui.bottomsheet.BottomSheet
import com.ibm.health.ui.dialog.LoadingView
import com.ibm.health.ui.filepicker.FilePickerType

import java.time.LocalDate

internal interface DocumentSummaryView : BaseEvents, LoadingView {
  /**
   * Read-only, unlike the form fields below, which callers can also assign.
   */
  val documentId: String
  var title: String
  /**
   * Nullable, so the form can have no date set.
   */
  var date: LocalDate?
  var type: String
  var source: String
  var note: String
  var medicalId: Boolean

  fun navigateToTypePicker()
  fun navigateToSourcePicker()

  fun onUploadSuccess()
  fun openFilePicker(type: FilePickerType)
  fun setBottomBarState(state: BottomSheet.BottomBarState)
  fun setSheetTitle(title: String?)
  fun getString(@StringRes stringRes: Int): String
  fun navigateToDocumentsTab()
  fun areOptionalsVisible(): Boolean
  fun showOptionals(show: Boolean)
  fun toggleEditable(isEditable: Boolean)
  fun toggleContentLoading(visible: Boolean)
  fun navigateToMultiplePhotoUpload()
  fun showMedicalId(show: Boolean)
}
