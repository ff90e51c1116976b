/*
 * Contract supplying the EGA login preparation flow for a given navigator, plus the session
 * delegate and the re-authentication handler.
 */
package com.ibm.health.ega.ui

import com.ibm.health.common.navigation.android.Navigator
import com.ibm.health.common.oidc.ReAuthHandler
import com.ibm.health.common.oidc.SessionDelegate
import com.ibm.health.ega.ui.login.EgaLoginPreparationFlow

interface EgaIntegration {
    fun egaLoginPreparationFlow(navigator: Navigator): EgaLoginPreparationFlow
    fun sessionDelegate(): SessionDelegate
    fun reAuthHandler(): ReAuthHandler
}
