/*
 * Combines photo, barcode and PDF processing into one interface type, adding no members of its
 * own.
 */
package com.ibm.health.common.photo.sdk

import com.ibm.health.common.photo.sdk.barcode.BarcodeProcessing
import com.ibm.health.common.photo.sdk.pdf.PdfProcessing
import com.ibm.health.common.photo.sdk.photo.PhotoProcessing

interface ImageProcessing : PhotoProcessing, BarcodeProcessing, PdfProcessing
