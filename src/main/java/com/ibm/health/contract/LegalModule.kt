/*
 * Supplies a string-resource label and a URL for terms and conditions, data privacy and vendor
 * information, plus hooks that apply the links to an activity or fragment.
 */
package com.ibm.health.contract

import androidx.annotation.StringRes

import com.ibm.health.ui.CommonBaseActivity
import com.ibm.health.ui.CommonBaseFragment

interface LegalModule {

    @StringRes
    fun termsAndConditionsLabel(): Int

    @StringRes
    fun dataPrivacyLabel(): Int

    @StringRes
    fun vendorInformationLabel(): Int

    fun termsAndConditionsLink(): String

    fun dataPrivacyLink(): String

    fun vendorInformationLink(): String

    fun setLegalLinks(activity: CommonBaseActivity)

    fun setLegalLinks(activity: CommonBaseFragment)
}
