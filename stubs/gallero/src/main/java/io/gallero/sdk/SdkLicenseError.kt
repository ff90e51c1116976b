package io.gallero.sdk

/**
 * Stand-in for the scanner SDK's licence failure, as frame handlers hand it to result handlers.
 */
class SdkLicenseError(val message: String)
