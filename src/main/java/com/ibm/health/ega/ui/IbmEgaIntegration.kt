/*
 * Supplies the default login, session and re-authentication pieces for EgaModule: a Keycloak login
 * preparation flow built for the given navigator, the default eGA session delegate and a re-auth
 * handler. The class is open, so each piece can be overridden on its own.
 */
package com.ibm.health.ega.ui

import com.ibm.health.common.navigation.android.Navigator
import com.ibm.health.common.oidc.ReAuthHandler
import com.ibm.health.common.oidc.SessionDelegate
import com.ibm.health.ega.ui.di.egaDeps
import com.ibm.health.ega.ui.login.EgaKeycloakLoginPreparationFlow
import com.ibm.health.ega.ui.login.EgaLoginPreparationFlow
import com.ibm.health.ega.ui.login.EgaReAuthHandler
import kotlinx.coroutines.sync.Mutex

/**
 * The default [EgaIntegration]: the eGA-only Keycloak login, the eGA session delegate, and
 * re-authentication through a re-login of [EgaModule].
 */
open class IbmEgaIntegration : EgaIntegration {

    override fun egaLoginPreparationFlow(navigator: Navigator): EgaLoginPreparationFlow =
        EgaKeycloakLoginPreparationFlow(EgaModule.instance.getKeycloakFlow(navigator))

    override fun sessionDelegate(): SessionDelegate = defaultEgaSessionDelegate()

    /**
     * Each call builds a new handler with its own Mutex, and egaDeps is read only when the handler
     * first needs the session delegate.
     */
    override fun reAuthHandler(): ReAuthHandler = EgaReAuthHandler(Mutex(), lazy { egaDeps.sessionDelegate })
}
