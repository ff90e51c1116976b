/*
 * Factories that subclasses of HuiDependencies supply: each wraps a Navigator, and the consent one
 * also takes the backend name.
 */
package com.ibm.health.ui.config

import com.ibm.health.common.navigation.android.Navigator
import com.ibm.health.ui.export.ConsentNavigator
import com.ibm.health.ui.webview.RequiredActionNavigator

interface HuiNavigators {
    fun consentNavigator(navigator: Navigator, consentBackendName: String): ConsentNavigator

    fun requiredActionNavigator(navigator: Navigator): RequiredActionNavigator
}
