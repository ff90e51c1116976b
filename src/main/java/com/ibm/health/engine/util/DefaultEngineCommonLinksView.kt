/*
 * Supplies the three legal link setters for the engine's links container. Each looks up a fixed
 * button in legalLinksContainerView and attaches a URL action with a label taken from engine
 * string resources. Button ids come from the ui module's R, labels from the engine's R.
 */
package com.ibm.health.engine.util

import com.ibm.health.ui.HuiAppCompatButtonLink
import com.ibm.health.ui.R
import com.ibm.health.ui.links.CommonLinksContainerView

interface DefaultEngineCommonLinksView : CommonLinksContainerView {
    override fun setAgbLink(link: String) {
        // If the container is null or the button is missing, the safe calls make the setter do
        // nothing rather than fail.
        legalLinksContainerView?.run {
            findViewById<HuiAppCompatButtonLink>(R.id.ega_link1)?.setUrlAction(
                context.getString(com.ibm.health.engine.R.string.engine_registration_shopping_agb_link),
                link
            )
        }
    }

    override fun setDataProtectionLink(link: String) {
        legalLinksContainerView?.run {
            findViewById<HuiAppCompatButtonLink>(R.id.ega_link2)?.setUrlAction(
                context.getString(com.ibm.health.engine.R.string.engine_registration_shopping_datenschutzerklarung_link),
                link
            )
        }
    }

    override fun setVendorInformationLink(link: String) {
        legalLinksContainerView?.run {
            findViewById<HuiAppCompatButtonLink>(R.id.ega_link3)?.setUrlAction(
                context.getString(com.ibm.health.engine.R.string.engine_registration_shopping_imprint_link),
                link
            )
        }
    }
}
