package com.ibm.health.ega.ui.common.util

import com.ibm.health.contract.setLegalLinks
import com.ibm.health.ui.CommonBaseActivity
import com.ibm.health.ui.CommonBaseFragment

/**
 * Sets the legal links with EGA specific paths.
 */
fun CommonBaseActivity.setCommonLegalLinks() {
    // The receiver is wrapped in the EGA-specific links view, the same as the fragment overload.
    DefaultEgaCommonLinksViewImpl(this).setLegalLinks()
}

/**
 * Sets the legal links with EGA specific paths.
 */
fun CommonBaseFragment.setCommonLegalLinks() {
    DefaultEgaCommonLinksViewImpl(this).setLegalLinks()
}
