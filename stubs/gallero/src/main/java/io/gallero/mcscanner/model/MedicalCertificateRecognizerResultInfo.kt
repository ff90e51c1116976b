package io.gallero.mcscanner.model

import android.graphics.Bitmap

/**
 * Stand-in for the scanner SDK's internal medical certificate result.
 */
class MedicalCertificateRecognizerResultInfo(
    val recognitionSuccessful: Boolean,
    val patientInfoBox: MedicalCertificateInfoBox?,
    val checkboxes: List<MedicalCertificateInfoBox>,
    val dates: List<DateRecord>,
    val patientInfoFields: List<McPatientInfoField>,
    val mcFormType: McFormType,
    val croppedImage: Bitmap?,
)
