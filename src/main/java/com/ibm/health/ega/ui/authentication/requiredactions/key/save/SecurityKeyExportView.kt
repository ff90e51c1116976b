/*
 * Declares the screen callbacks the export presenter drives: showing the key, confirming a save or
 * offering a share, and supplying the layouts rendered into PDF or JPEG.
 */
package com.ibm.health.ega.ui.authentication.requiredactions.key.save

import android.graphics.Bitmap
import android.view.View
import com.ibm.ega.document.file.FileType
import com.ibm.health.common.android.utils.BaseEvents
import com.ibm.health.ega.ui.common.barcodescan.QRCodeUtil
import com.ibm.health.ui.dialog.DialogView
import com.ibm.health.ui.dialog.LoadingView
import java.io.File

interface SecurityKeyExportView : BaseEvents, DialogView, LoadingView {

    fun setFingerPrintText(fingerprintHexString: String)

    fun setQrImage(fingerprintHexString: String, qrCodeUtil: QRCodeUtil)

    fun showSaveSuccessDialog()

    fun showShareSecurityDialog(file: File, fileType: FileType)

    /**
     * Returns the layout, built from the QR bitmap and hex string, that is exported as PDF.
     */
    fun getPDFView(bitmap: Bitmap, hex: String): View

    fun getBitmapView(bitmap: Bitmap, hex: String): View

}
