/*
 * Builds the default EGA session delegate from settings and services in egaDeps.
 */
@file:JvmName("EgaConfigKt")

package com.ibm.health.ega.ui

import com.ibm.health.ega.ui.di.egaDeps
import com.ibm.health.ega.ui.login.EgaSessionDelegate

fun defaultEgaSessionDelegate(): EgaSessionDelegate {
    val authenticationConfig = egaDeps.config.authenticationConfig
    return EgaSessionDelegate(
        tokenUrl = "${authenticationConfig.environment.identityProviderUrl}protocol/openid-connect/token",
        clientId = authenticationConfig.egaOAuthClientConfig.oAuthClientId,
        sessionInteractor = egaDeps.profile.sessionInteractor(),
        reAuthHandler = egaDeps.reAuthHandler
    )
}
