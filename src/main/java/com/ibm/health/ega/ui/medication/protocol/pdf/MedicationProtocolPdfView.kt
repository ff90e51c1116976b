/*
 * Callbacks the presenter drives: set up the attachment once drawn, report export done, show a
 * saved file.
 */
package com.ibm.health.ega.ui.medication.protocol.pdf

import com.ibm.health.common.android.utils.BaseEvents
import com.ibm.health.ui.dialog.LoadingView
import com.ibm.health.ui.bottomsheet.BottomSheetDelegate
import java.io.File

interface MedicationProtocolPdfView : BaseEvents, BottomSheetDelegate, LoadingView {
    fun setupPdfAttachment()
    fun onExportPdfReady()
    fun showPDF(pdf: File)
    val yesString: String
}
