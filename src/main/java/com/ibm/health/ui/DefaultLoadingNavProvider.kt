/*
 * Supplies the default loading destination, a compose loading nav that passes through the optional
 * loading text resource id, which may be null.
 */
package com.ibm.health.ui

import com.ibm.health.common.navigation.android.Destination
import com.ibm.health.ui.dialog.HuiComposeLoadingNav

open class DefaultLoadingNavProvider: LoadingNavProvider {
    override fun loadingNav(loadingTextId: Int?): Destination = HuiComposeLoadingNav(
        loadingTextId = loadingTextId
    )
}
