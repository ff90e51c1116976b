package io.gallero.sap

/**
 * Stand-in for the scanner SDK's licence status. No key can be set here, so there is one status.
 */
enum class LicenseStatus(val licenseStatusMessage: String) {
    NotSet("No license key is set: the scanner SDK's features are not licensed."),
}
