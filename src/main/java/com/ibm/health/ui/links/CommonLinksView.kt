package com.ibm.health.ui.links

import com.ibm.health.common.android.utils.BaseEvents

/**
 * View interface for screens that show the common legal links.
 *
 */
interface CommonLinksView : BaseEvents {
    /**
     * Each setter hands this view one legal link to display.
     */
    fun setAgbLink(link: String)

    fun setDataProtectionLink(link: String)

    fun setVendorInformationLink(link: String)

}
