package com.ibm.health.contract.navigation

import com.ibm.health.common.navigation.android.Navigator
import com.ibm.health.ui.LoadingNavigator
import com.ibm.health.ui.export.ConsentNavigator

/**
 * This class should not be used directly as an interface contract.
 * It is used as an API to provide a collection of all possible Navigators implementations
 */
interface HealthContractNavigators {
    /**
     * Provides an [EngineNavigator] instance.
     */
    fun engineNavigator(navigator: Navigator): EngineNavigator

    /**
     * Provides an [LoadingNavigator] instance.
     */
    fun loadingNavigator(navigator: Navigator): LoadingNavigator

    /**
     * Provides an [MainNavigator] instance.
     */
    fun mainNavigator(): MainNavigator

    /**
     * Provides an [LegalNavigator] instance.
     */
    fun legalNavigator(navigator: Navigator): LegalNavigator

    /**
     * Provides an [ConsentTypeNavigator] instance.
     */
    fun consentTypeNavigator(navigator: Navigator): ConsentTypeNavigator

    /**
     * Provides an [SupportNavigator] instance.
     */
    fun supportNavigator(navigator: Navigator): SupportNavigator

    /**
     * Provides an [PromotionNavigator] instance.
     */
    fun promotionNavigator(navigator: Navigator): PromotionNavigator

    /**
     * Provides an [ConsentNavigator] instance.
     */
    fun consentNavigator(navigator: Navigator, consentBackendName: String): ConsentNavigator
}
