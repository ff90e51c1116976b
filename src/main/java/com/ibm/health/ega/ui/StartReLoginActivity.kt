/*
 * Extension on EgaModule that launches the re-authentication login flow activity through the
 * module's own activity navigator.
 */
package com.ibm.health.ega.ui

import com.ibm.health.ega.ui.login.EgaLoginReAuthFlowActivityNav
import com.ibm.health.ega.ui.login.EgaLoginState

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun EgaModule.startReLoginActivity(collector: FlowCollector<EgaLoginState>) {
    activityNavigator.startActivity(EgaLoginReAuthFlowActivityNav())
}
