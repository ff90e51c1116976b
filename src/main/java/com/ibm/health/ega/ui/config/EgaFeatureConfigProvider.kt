package com.ibm.health.ega.ui.config

import com.ibm.ega.android.communication.models.items.EgaDataPool
import com.ibm.ega.android.communication.models.items.EgaFeature
import com.ibm.ega.android.communication.models.items.ToggleConfig
import com.ibm.health.contract.HealthEngineConfig
import com.ibm.health.contract.contractDeps
import com.ibm.health.ega.ui.EgaModule
import com.ibm.health.ega.ui.di.egaDeps
import com.elvitro.reactivestate.isFatal
import com.ibm.health.common.logging.Lumber
import kotlinx.coroutines.rx2.await

object EgaFeatureConfigProvider {
    /**
     * Struct for the configuration of the features.
     */
    data class FeatureConfig(val multidevice: Boolean = true) {
        /**
         * Declared in the body, so it is left out of equals, hashCode, toString and copy.
         */
        internal var toggleConfig: ToggleConfig? = null
    }

    val config: FeatureConfig by lazy { FeatureConfig() }

    private val engineConfig: HealthEngineConfig
        get() = contractDeps.config

    /**
     * Helper to indicate if the whole configuration is overwritten, e.g. by local configuration
     */
    internal var configIsOverwritten: Boolean = false

    /**
     * Clears the overwritten flag; the given toggle configuration itself is not applied.
     */
    @Suppress("UNUSED_PARAMETER")
    internal fun setLocalConfig(toggleConfig: ToggleConfig?) {
        configIsOverwritten = false
    }

    /**
     * Loads the server's toggle configuration; a failure is only logged, the login loads it again.
     */
    internal suspend fun init() {
        try {
            useServerConfig(egaDeps.communication.featureToggleInteractor().getFeatureConfig().await())
        } catch (throwable: Throwable) {
            if (throwable.isFatal()) throw throwable
            Lumber.e(throwable)
        }
    }

    internal fun useServerConfig(toggleConfig: ToggleConfig) {
        // While the flag is set, server updates and reset leave the toggle config untouched.
        if (!configIsOverwritten) this.config.toggleConfig = toggleConfig
    }

    internal fun reset() {
        if (!configIsOverwritten) this.config.toggleConfig = null
    }

    /**
     * Indicates if the local configuration is active; if so, changes of the ToggleConfig are ignored
     */
    fun isConfigOverwritten() = configIsOverwritten

    fun checkIfActivated(egaFeature: EgaFeature): Boolean =
        getToggleConfigWithRefresh()?.isFeatureActive(egaFeature) ?: false

    fun checkIfActivated(dataPool: EgaDataPool): Boolean =
        getToggleConfigWithRefresh()?.isDataPoolActive(dataPool) ?: false

    fun checkIfDataPoolSubscriptionIsActivated(): Boolean =
        getToggleConfigWithRefresh()?.dataPoolSubscription ?: false


    /**
     * Checks if we should use PKV (private health insurance) data.
     */
    fun checkIfIsPkv(): Boolean = if(this.config.toggleConfig == null) {
        // Without a toggle config the engine config decides, and no re-login is triggered.
        engineConfig.isPrivateHealthInsurance
    } else {
        getToggleConfigWithRefresh()?.pkv
    } ?: false

    /**
     * Only the Claims check triggers a refresh. The other two checks read the toggle config
     * directly.
     */
    fun checkIfDataRequestActivated(): Boolean =
        getToggleConfigWithRefresh()?.isFeatureActive(EgaFeature.Claims) == true ||
                this.config.toggleConfig?.isFeatureActive(EgaFeature.PractitionerConnection) == true ||
                this.config.toggleConfig?.isFeatureActive(EgaFeature.CareProviders) == true


    /**
     * Triggers a re-login only when no toggle config is set, then reads the field at once. The
     * callback is empty, so callers return false while it is still null.
     */
    private fun getToggleConfigWithRefresh(): ToggleConfig? {
        if (this.config.toggleConfig == null) EgaModule.instance.triggerReLogin {}
        return this.config.toggleConfig
    }

    /**
     * Checks if it is allowed > in theory < to set the toggle config locally.
     * Usually uses just the toggle configuration from backend.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    fun isLocalConfigAllowed() = false
}
