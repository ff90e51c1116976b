/*
 * Declares rendering the medication plan as barcode bitmaps and exporting it as files with
 * EgaError failures.
 */
package com.ibm.ega.medicationplanxml.usecase

import android.graphics.Bitmap
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Exportable
import io.reactivex.Single
import java.io.File

interface EgaGenerateMedicationPlanBarcodeUseCase : Exportable<EgaError, File> {
    fun generateBarcode(): Single<List<Bitmap>>
}
