package io.gallero.sap

/**
 * Stand-in for the scanner SDK's licensed features, those its frame handlers check.
 */
enum class SdkFeature {
    MRZRecognition,
    MedicalCertRecognition,
    EHICRecognition,
    FeatureLicensePlateScanning,
    TextLineRecognition,
    IdCardScanning,
    FeatureDriverLicenseRecognition,
}
