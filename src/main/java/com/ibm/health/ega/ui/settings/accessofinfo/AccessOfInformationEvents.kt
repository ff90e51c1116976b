/*
 * Defines the callback the access-of-information screen uses to open an FAQ URL.
 */
package com.ibm.health.ega.ui.settings.accessofinfo

import com.ibm.health.common.android.utils.BaseEvents

interface AccessOfInformationEvents : BaseEvents {
    fun openFaq(url: String)
}
