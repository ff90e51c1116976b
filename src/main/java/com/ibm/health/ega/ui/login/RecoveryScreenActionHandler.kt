/*
 * Forwards each recovery screen action, together with its BackNav, to the navigator.
 */
package com.ibm.health.ega.ui.login

import com.ibm.health.common.ui.navigation.BackNav
import com.ibm.health.ega.ui.authentication.recovery.RecoveryScreenAction

internal class RecoveryScreenActionHandler(
    private val flow: EgaLoginScreenFlow,
    private val navigator: EgaLoginNavigator,
) {

    suspend operator fun invoke(nav: BackNav, action: RecoveryScreenAction) {
        // with(flow) makes the flow an implicit receiver in scope for the
        // openRecoveryByScreenAction call.
        with(flow) { navigator.openRecoveryByScreenAction(nav, action) }
    }

}
