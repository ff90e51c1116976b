/*
 * Keeps a deprecated delegate interface for filling a CommonLinksView's legal links. It also adds
 * the replacement extension, which reads the three URLs from the legalModule in the view's
 * contractDeps and sets them directly.
 */
package com.ibm.health.contract

import com.ibm.health.ui.links.CommonLinksView

import io.reactivex.Completable

@Deprecated("Use the LegalModule directly or CommonLinksView.setLegalLinks()")
interface LegalLinksSetterDelegate {

    @Deprecated(
        "Use the LegalModule directly or CommonLinksView.setLegalLinks()",
        ReplaceWith("view.setLegalLinks()", "com.ibm.health.contract.setLegalLinks")
    )
    fun setLegalLinks(view: CommonLinksView): Completable
}

fun CommonLinksView.setLegalLinks() {
    with(contractDeps.legalModule) {
        setAgbLink(termsAndConditionsLink())
        setDataProtectionLink(dataPrivacyLink())
        setVendorInformationLink(vendorInformationLink())
    }
}
