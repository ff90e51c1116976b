/*
 * Implements LegalModule with placeholder values: both setLegalLinks overloads have empty bodies,
 * each label method returns a placeholder string resource from the common UI library, and all
 * three link methods return the same example address, so screens can show legal entries without
 * real legal content.
 */
package com.ibm.health.contract

import com.ibm.health.ui.CommonBaseActivity
import com.ibm.health.ui.CommonBaseFragment

class DummyLegalModule : LegalModule {

    override fun setLegalLinks(activity: CommonBaseActivity) {
    }

    override fun setLegalLinks(activity: CommonBaseFragment) {
    }

    override fun termsAndConditionsLabel(): Int {
        return com.ibm.ibmhealth_ui_common.R.string.zzz_dummy_terms_of_service
    }

    override fun dataPrivacyLabel(): Int {
        return com.ibm.ibmhealth_ui_common.R.string.zzz_dummy_privacy_policy
    }

    override fun vendorInformationLabel(): Int {
        return com.ibm.ibmhealth_ui_common.R.string.zzz_dummy_imprint
    }

    override fun termsAndConditionsLink(): String {
        return "https://vendor.example"
    }

    override fun dataPrivacyLink(): String {
        return "https://vendor.example"
    }

    override fun vendorInformationLink(): String {
        return "https://vendor.example"
    }
}
