/*
 * Supplies the UI framework's navigators: consent navigation is delegated to the navigators in
 * contractDeps, passing the backend name through, while each required-action request builds a new
 * DefaultRequiredActionNavigator around the given navigator.
 */
package com.ibm.health.contract

import com.ibm.health.common.navigation.android.Navigator
import com.ibm.health.ui.config.HuiNavigators
import com.ibm.health.ui.export.ConsentNavigator
import com.ibm.health.ui.webview.DefaultRequiredActionNavigator

open class ContractHuiNavigators : HuiNavigators {

    override fun consentNavigator(navigator: Navigator, consentBackendName: String): ConsentNavigator {
        return contractDeps.navigators.consentNavigator(navigator, consentBackendName)
    }

    override fun requiredActionNavigator(navigator: Navigator): DefaultRequiredActionNavigator {
        return DefaultRequiredActionNavigator(navigator)
    }
}
