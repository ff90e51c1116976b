/*
 * Supplies legal links and labels. The links are built from the insurance provider string, and
 * each label picks one of two string resources through orHealthConnectResource. Insurance checks
 * are delegated to the given checker.
 */
package com.ibm.health.ega.ui.settings.information

import androidx.annotation.StringRes
import com.ibm.health.contract.InsuranceChecker
import com.ibm.health.contract.LegalModule
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.common.util.orHealthConnectResource
import com.ibm.health.ui.CommonBaseActivity
import com.ibm.health.ui.CommonBaseFragment

internal class EgaLegalModule(
    private val insuranceProvider: String,
    insuranceChecker: InsuranceChecker
) : LegalModule, InsuranceChecker by insuranceChecker {

    /**
     * The provider string goes into the path: provider "abc" yields .../r/abc-agb.
     */
    override fun termsAndConditionsLink(): String =
        "https://www.health-records.example/r/$insuranceProvider-agb"

    /**
     * Each label passes a standard resource and its _2021 variant to orHealthConnectResource,
     * which returns one of them. The data privacy and vendor labels follow the same pattern.
     */
    @StringRes
    override fun termsAndConditionsLabel(): Int = orHealthConnectResource(
        R.string.ega_common_terms_and_conditions_link,
        R.string.ega_common_terms_and_conditions_link_2021
    )

    override fun dataPrivacyLink(): String =
        "https://www.health-records.example/r/$insuranceProvider-datenschutz"

    @StringRes
    override fun dataPrivacyLabel(): Int = orHealthConnectResource(
        R.string.ega_common_data_protection_link,
        R.string.ega_common_data_protection_link_2021
    )

    /**
     * Unlike the other two links, this address does not depend on the insurance provider.
     */
    override fun vendorInformationLink(): String =
        "https://www.health-records.example/imprint/"

    @StringRes
    override fun vendorInformationLabel(): Int = orHealthConnectResource(
        R.string.ega_common_provider_info_link,
        R.string.ega_common_provider_info_link_2021
    )

    override fun setLegalLinks(activity: CommonBaseActivity) {
        // TODO Implement legal links
    }

    override fun setLegalLinks(activity: CommonBaseFragment) {
        // TODO Implement legal links
    }
}
