/*
 * Contract for writing a list of photo files into one PDF file.
 */
package com.ibm.health.common.photo.sdk.pdf

import java.io.File

interface PdfProcessing {

    fun generatePdf(photos: List<File>, file: File)
}
