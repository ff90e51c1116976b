package io.gallero.sap

/**
 * Stand-in for the scanner SDK's licence manager. It makes and holds no key, so its status is
 * [LicenseStatus.NotSet] and every feature check refuses.
 */
class SapManager {

    val licenseStatus: LicenseStatus = LicenseStatus.NotSet

    fun checkLicenseStatus(feature: SdkFeature): Boolean = false
}
