/*
 * Implements the cancellation navigator on top of the screen-flow mixin, so each screen is opened
 * with startScreenForResult through the supplied Navigator.
 */
package com.ibm.health.ega.ui.settings.contract.cancellation

import com.ibm.health.common.navigation.android.Navigator
import com.ibm.health.common.ui.navigation.BackNav
import com.ibm.health.ega.ui.settings.contract.cancellation.confirmation.CancellationConfirmationFragmentNav
import com.ibm.health.ega.ui.settings.contract.cancellation.information.CancellationInformationFragmentNav
import com.ibm.health.ui.navigation.ScreenFlowNavigatorMixin

open class DefaultEgaCancellationNavigator(override val navigator: Navigator) : EgaCancellationNavigator, ScreenFlowNavigatorMixin {
    override suspend fun openCancellationConfirmation() {
        // The confirmation screen's result is not passed on; this function returns Unit.
        startScreenForResult(CancellationConfirmationFragmentNav())
    }

    /**
     * The block gets the BackNav and the screen's Unit result, and whatever it returns becomes
     * this function's return value.
     */
    override suspend fun <T> openCancellationInformation(block: suspend (BackNav, Unit) -> T) =
        startScreenForResult(CancellationInformationFragmentNav(), block)
}
