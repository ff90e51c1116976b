/*
 * Lets an activity or fragment fill its legal links by wrapping itself in
 * DefaultEngineCommonLinksViewImpl and calling the contract's setLegalLinks on it.
 */
package com.ibm.health.engine.util

import com.ibm.health.contract.setLegalLinks
import com.ibm.health.ui.CommonBaseActivity
import com.ibm.health.ui.CommonBaseFragment

fun CommonBaseActivity.setCommonLegalLinks() {
    DefaultEngineCommonLinksViewImpl(this).setLegalLinks()
}

fun CommonBaseFragment.setCommonLegalLinks() {
    DefaultEngineCommonLinksViewImpl(this).setLegalLinks()
}
