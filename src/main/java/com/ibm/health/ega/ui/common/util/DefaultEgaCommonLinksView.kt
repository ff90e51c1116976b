/*
 * Supplies default bodies for the three legal link setters of CommonLinksContainerView. Each
 * setter looks up its button in legalLinksContainerView by id. It then resolves a label string
 * through orHealthConnectResource from a pair of EGA resources and attaches the given URL with
 * setUrlAction. Implementers only provide legalLinksContainerView.
 */
package com.ibm.health.ega.ui.common.util

import android.view.View
import com.ibm.health.ui.HuiAppCompatButtonLink
import com.ibm.health.ui.R
import com.ibm.health.ui.links.CommonLinksContainerView

/**
 * Sets the legal links using the EGA string resources.
 */
interface DefaultEgaCommonLinksView : CommonLinksContainerView {

    /**
     * Expected to contain buttons with ids ega_link1 to ega_link3. If a button is missing,
     * findViewById returns null and the matching setter does nothing.
     */
    override val legalLinksContainerView: View

    override fun setAgbLink(link: String) {
        // Ids come from the shared UI library's R and strings from the EGA module's R, hence the
        // fully qualified string references.
        legalLinksContainerView.findViewById<HuiAppCompatButtonLink>(R.id.ega_link1)?.run {
            val text = legalLinksContainerView.context.getString(
                orHealthConnectResource(
                    com.ibm.health.ega.ui.R.string.ega_common_terms_and_conditions_link,
                    com.ibm.health.ega.ui.R.string.ega_common_terms_and_conditions_link_2021
                )
            )
            // Runs inside run on the found button, so the text and URL go to that button.
            setUrlAction(text, link)
        }
    }

    override fun setDataProtectionLink(link: String) {
        legalLinksContainerView.findViewById<HuiAppCompatButtonLink>(R.id.ega_link2)?.run {
            val text = legalLinksContainerView.context.getString(
                orHealthConnectResource(
                    com.ibm.health.ega.ui.R.string.ega_common_data_protection_link,
                    com.ibm.health.ega.ui.R.string.ega_common_data_protection_link_2021
                )
            )
            setUrlAction(text, link)
        }
    }

    override fun setVendorInformationLink(link: String) {
        // ega_link3 holds the provider information link. The same lookup and labelling happen as
        // for the other two.
        legalLinksContainerView.findViewById<HuiAppCompatButtonLink>(R.id.ega_link3)?.run {
            val text = legalLinksContainerView.context.getString(
                orHealthConnectResource(
                    com.ibm.health.ega.ui.R.string.ega_common_provider_info_link,
                    com.ibm.health.ega.ui.R.string.ega_common_provider_info_link_2021
                )
            )
            setUrlAction(text, link)
        }
    }
}
