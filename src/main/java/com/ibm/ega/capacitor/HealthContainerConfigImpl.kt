/*
 * Assembles the health container's configuration from one startEga call's arguments and the
 * plugin. Integration, EGA config and insurance flag are built once at construction, while
 * application, re-authentication callback and auth service are read through getters on each
 * access; the callback is a new instance each time.
 */
package com.ibm.ega.capacitor

import android.app.Application
import android.content.Context
import com.ibm.health.container.ega.EgaHealthContainerIntegration
import com.ibm.health.container.ega.HealthContainerConfig
import com.ibm.health.contract.authservice.AuthService
import com.ibm.health.contract.login.ReAuthenticationProcessCallback
import com.ibm.health.ega.ui.EgaConfig

class HealthContainerConfigImpl(
    call: EgaPlugin.CallArguments,
    private val plugin: EgaPlugin,
    context: Context
) : HealthContainerConfig {

    override val integration: EgaHealthContainerIntegration = EgaHealthContainerIntegrationImpl()

    override val egaConfig: EgaConfig =
        EgaConfigImpl(plugin, call, context)

    override val isPrivateHealthInsurance: Boolean =
        call.isPKV

    /**
     * Reads the plugin's current activity, so the plugin must be attached to an activity when this
     * is accessed.
     */
    override val application: Application
        get() = plugin.activity.application

    override val reAuthProcessCallback: ReAuthenticationProcessCallback
        get() = ReAuthProcessCallbackImpl()

    override val authService: AuthService
        get() = plugin.capacitorHealthAuthService
}
