package com.ibm.health.contract.navigation

import com.ibm.health.contract.components.ConsentEntry

/**
 * This interface provides the navigation service for legal screens.
 */
interface LegalNavigator {

    /**
     * Navigates to the data privacy activity.
     */
    fun openDataPrivacy()

    /**
     * Navigates to the terms and conditions activity.
     */
    fun openTermsAndConditions()

    /**
     * Navigates to the access of information activity.
     */
    fun openAccessOfInformation()

    /**
     * Navigates to the snomed information activity.
     */
    fun openSnomedInformation()

    /**
     * Navigates to the open source licenses activity.
     */
    fun openOpenSourceLicenses()

    /**
     * Navigates to the user consent history screen.
     */
    fun openConsentHistory()

    /**
     * Navigates to the detailed user consent history screen of a specific [ConsentEntry].
     *
     * @param entry the entry data to show.
     */
    fun openConsentHistoryDetails(entry: ConsentEntry)

    /**
     * Navigates to the data export activity.
     */
    fun openDataExport()

    /**
     * Navigates to the provider information activity.
     */
    fun openProviderInformation()

    /**
     * Navigates to the security information activity.
     */
    fun openSecurityInformation()
}
