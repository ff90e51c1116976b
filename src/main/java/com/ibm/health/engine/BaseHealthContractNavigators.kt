/*
 * Supplies the health contract's navigator factories, and each call builds a new default
 * implementation. Most wrap the caller's Navigator. The support and legal navigators also read
 * their modules, application and activity navigator from contractDeps at each call, not at
 * construction. The resource provider and the loading-dialog factory are constructor parameters
 * that default to huiDeps, so a subclass can pass its own.
 */
package com.ibm.health.engine

import com.ibm.health.common.android.utils.ResourceProvider
import com.ibm.health.common.navigation.android.Navigator
import com.ibm.health.contract.contractDeps
import com.ibm.health.contract.navigation.ConsentTypeNavigator
import com.ibm.health.contract.navigation.EngineNavigator
import com.ibm.health.contract.navigation.HealthContractNavigators
import com.ibm.health.contract.navigation.LegalNavigator
import com.ibm.health.contract.navigation.MainNavigator
import com.ibm.health.contract.navigation.PromotionNavigator
import com.ibm.health.contract.navigation.SupportNavigator
import com.ibm.health.engine.login.DefaultEngineNavigator
import com.ibm.health.engine.navigators.DefaultConsentTypeNavigator
import com.ibm.health.engine.navigators.DefaultLegalNavigator
import com.ibm.health.engine.navigators.DefaultPromotionNavigator
import com.ibm.health.engine.navigators.DefaultSupportNavigator
import com.ibm.health.ui.LoadingNavigator
import com.ibm.health.ui.config.huiDeps

abstract class BaseHealthContractNavigators(
    private val resourceProvider: ResourceProvider = huiDeps.resourceProvider,
    private val loadingDialogProvider: (Navigator) -> LoadingNavigator = huiDeps::loadingNavigator
) : HealthContractNavigators {
    override fun consentTypeNavigator(navigator: Navigator): ConsentTypeNavigator {
        return DefaultConsentTypeNavigator(navigator)
    }

    override fun supportNavigator(navigator: Navigator): SupportNavigator {
        // The navigator argument is not passed on here; this navigator is built only from the
        // resource provider and contractDeps values.
        return DefaultSupportNavigator(
            resourceProvider = resourceProvider,
            supportModule = contractDeps.supportModule,
            application = contractDeps.application,
            activityNavigator = contractDeps.activityNavigator,
        )
    }

    override fun legalNavigator(navigator: Navigator): LegalNavigator {
        return DefaultLegalNavigator(
            legalModule = contractDeps.legalModule,
            navigator = navigator,
            activityNavigator = contractDeps.activityNavigator
        )
    }

    override fun mainNavigator(): MainNavigator {
        // The contract gives this factory no Navigator, so it needs no dependencies.
        return DefaultMainNavigator()
    }

    override fun engineNavigator(navigator: Navigator): EngineNavigator {
        return DefaultEngineNavigator(navigator)
    }

    override fun loadingNavigator(navigator: Navigator): LoadingNavigator {
        return loadingDialogProvider(navigator)
    }

    override fun promotionNavigator(navigator: Navigator): PromotionNavigator {
        return DefaultPromotionNavigator(navigator)
    }
}
