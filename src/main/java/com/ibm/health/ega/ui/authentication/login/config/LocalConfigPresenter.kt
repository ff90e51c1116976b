/*
 * Connects the local-config view to the global EgaFeatureConfigProvider. When bound, it builds the
 * option list from the provider's current toggle config and sends it to the view. On confirm, it
 * turns the checked names back into a ToggleConfig, stores it as the local config and finishes the
 * view; clearing instead stores null. Option names come from two fixed constants, feature values
 * and data-pool enum names.
 */
package com.ibm.health.ega.ui.authentication.login.config

import com.ibm.ega.android.communication.models.items.EgaDataPool
import com.ibm.ega.android.communication.models.items.EgaFeature
import com.ibm.ega.android.communication.models.items.Insurance
import com.ibm.ega.android.communication.models.items.ToggleConfig
import com.ibm.health.ega.ui.common.presenter.BasePresenter
import com.ibm.health.ega.ui.config.EgaFeatureConfigProvider

/**
 * Presenter that will propagate actions to the [EgaFeatureConfigProvider] and exposing information about current
 * local config state.
 */
class LocalConfigPresenter : BasePresenter<LocalConfigView>() {
    override fun afterBind(view: LocalConfigView) {
        view.showConfigOptions(setupConfigOptions())
    }

    fun updateActiveFeatures(selectedOptions: List<String>) {
        EgaFeatureConfigProvider.setLocalConfig(mapToFeatureToggle(selectedOptions))
        view?.finish()
    }

    fun clearLocalConfig() {
        EgaFeatureConfigProvider.setLocalConfig(null)
    }

    fun isLocalConfigEnabled() = EgaFeatureConfigProvider.isConfigOverwritten()

    fun isLocalConfigAvailable() = EgaFeatureConfigProvider.config.toggleConfig != null

    /**
     * Builds the config from names alone. Every name goes through EgaFeature.valueOf, and names
     * equal to an EgaDataPool name also become data pools. The two constants set the pkv and
     * subscription flags, and insurance is always UNKNOWN.
     */
    private fun mapToFeatureToggle(selectedOptions: List<String>): ToggleConfig {
        val activeFeatures = mutableListOf<EgaFeature>()
        val dataPoolConfigurations = mutableListOf<EgaDataPool>()
        selectedOptions.forEach { option ->
            activeFeatures.add(EgaFeature.valueOf(option))
        }
        EgaDataPool.values().forEach {
            if (selectedOptions.contains(it.name)) {
                dataPoolConfigurations.add(it)
            }
        }
        return ToggleConfig(
            insuranceProvider = Insurance.UNKNOWN,
            activeFeatures = activeFeatures,
            dataPoolConfigurations = dataPoolConfigurations,
            pkv = selectedOptions.contains(PKV),
            dataPoolSubscription = selectedOptions.contains(DATA_SUBSCRIPTION)
        )
    }

    private fun setupConfigOptions(): List<Pair<String, Boolean>> {
        val localConfig = EgaFeatureConfigProvider.config.toggleConfig
        val featureOptions = EgaFeature.values.filter {
            it !is EgaFeature.Unknown //Unknown is not a valid feature for toggling
        }.map {
            val option = it.value
            val isChecked = localConfig?.activeFeatures?.contains(it) == true
            Pair(option, isChecked)
        }
        val dataPoolOptions = EgaDataPool.values().filter {
            it != EgaDataPool.UNKNOWN //UNKNOWN is not offered as an option
        }.map {
            val option = it.name
            val isChecked = localConfig?.dataPoolConfigurations?.contains(it) == true
            Pair(option, isChecked)
        }
        // With no toggle config, every flag and option here is false, and the fragment then checks
        // all switches regardless.
        val pkvOption = localConfig?.pkv ?: false
        val dataSubscriptionOption = localConfig?.dataPoolSubscription ?: false

        // The two flag options come first, followed by features and then data pools, which sets
        // the order of the switches.
        val options = mutableListOf(
            Pair(PKV, pkvOption),
            Pair(DATA_SUBSCRIPTION, dataSubscriptionOption),
        )
        options.addAll(featureOptions)
        options.addAll(dataPoolOptions)

        return options.toList()
    }

    companion object {
        private const val PKV = "PRIVATE_INSURER"
        private const val DATA_SUBSCRIPTION = "DATA_SUBSCRIPTION"
    }
}
