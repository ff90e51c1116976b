/*
 * Declares what a login screen must offer its presenter: showing identity providers, progress and
 * messages, applying authentication config, and starting or completing the auth-code request flow.
 */
package com.ibm.health.ega.ui.authentication.login

import com.ibm.health.common.android.utils.BaseEvents
import com.ibm.health.ega.ui.config.AuthenticationConfig

/**
 * The view contract for implementing the authentication View interface.
 */
interface LoginView : BaseEvents {
    val useFixedKeys: Boolean
    fun setFixedKey(authenticationConfig: AuthenticationConfig)
    fun updateIdentityProvider(
        identityProviders: List<String>,
        position: Int? = null
    )

    fun toggleProgress(show: Boolean)
    fun showMessage(message: String)

    fun login(authenticationConfig: AuthenticationConfig)

    fun startAuthCodeRequestFlow(url: String)

    fun fillAuthCodeField(code: String)

    val nonDefaultUserId: String?
}
