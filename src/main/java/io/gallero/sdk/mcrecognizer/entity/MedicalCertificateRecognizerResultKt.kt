/*
 * Converts the scanner's MedicalCertificateRecognizerResultInfo into the public result type,
 * copying each field one-to-one, with croppedImage set through the secondary constructor.
 */
@file:JvmName("MedicalCertificateRecognizerResultKt")

package io.gallero.sdk.mcrecognizer.entity

import io.gallero.mcscanner.model.MedicalCertificateRecognizerResultInfo

fun MedicalCertificateRecognizerResultInfo.toPublicResult() :
        MedicalCertificateRecognizerResult = MedicalCertificateRecognizerResult(
    recognitionSuccessful = recognitionSuccessful,
    patientInfoBox = patientInfoBox,
    checkboxes = checkboxes,
    dates = dates,
    patientInfoFields = patientInfoFields,
    mcFormType = mcFormType,
    croppedImage = croppedImage
)
