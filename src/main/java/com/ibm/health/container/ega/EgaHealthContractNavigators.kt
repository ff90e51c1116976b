/*
 * Routes consent navigation for the EGA container to the EGA module's consent navigator.
 */
package com.ibm.health.container.ega

import com.ibm.health.common.navigation.android.Navigator
import com.ibm.health.ega.ui.di.egaDeps
import com.ibm.health.engine.BaseHealthContractNavigators
import com.ibm.health.ui.export.ConsentNavigator

open class EgaHealthContractNavigators : BaseHealthContractNavigators() {

    /**
     * consentBackendName is ignored, so every backend gets the same navigator.
     */
    override fun consentNavigator(
        navigator: Navigator,
        consentBackendName: String,
    ): ConsentNavigator {
        return egaDeps.navigators.consentNavigator(navigator)
    }
}
