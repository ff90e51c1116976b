package io.gallero.genericdocument.entity

/**
 * Stand-in for the scanner SDK's recognizable document kinds.
 */
enum class RootDocumentType {
    DeIdCardFront,
    DeIdCardBack,
    DePassport,
    DeDriverLicenseFront,
    DeDriverLicenseBack,
}
