/*
 * Sets up the engine's global dependency holders and app-wide services in one call to init on the
 * replaceable initializer object. Navigation, Android and UI dependencies are assigned first, then
 * the file cleaner and screenshot blocker are started with the application. The contract
 * dependencies are then built with lazily created repositories that read engineDeps, which is
 * assigned just after them. The error handler, the WebView URL allow-list and the Coil image
 * loader are registered last, and the allow-list can only be read once contractDeps exists.
 */
@file:JvmName("InitializerKt")

package com.ibm.health.engine

import android.app.Application
import androidx.fragment.app.FragmentActivity
import coil.Coil
import com.ibm.health.common.android.utils.AndroidDependencies
import com.ibm.health.common.android.utils.androidDeps
import com.ibm.health.common.navigation.android.ActivityNavigator
import com.ibm.health.common.navigation.android.navigationDeps
import com.ibm.health.common.security.android.webview.SafeWebViewClient
import com.ibm.health.contract.HealthContractDependencies
import com.ibm.health.contract.HealthEngineConfig
import com.ibm.health.contract.contractDeps
import com.ibm.health.contract.features.FeaturePromotionRepository
import com.ibm.health.contract.features.SectionPromotionRepository
import com.ibm.health.contract.representative.RepresentativeLoginRepository
import com.ibm.health.engine.errorhandling.EngineErrorHandler
import com.ibm.health.engine.features.FeaturePromotionRepositoryImpl
import com.ibm.health.engine.features.SectionPromotionRepositoryImpl
import com.ibm.health.engine.settings.representative.RepresentativeLoginRepositoryImpl
import com.ibm.health.ui.config.huiDeps
import com.ibm.health.ui.errorhandling.SharedErrorHandler
import com.ibm.health.ui.util.IBMCoilFactory
import com.ibm.health.ui.util.ScreenshotBlocker
import com.ibm.health.ui.util.initFileCleaner
import kotlinx.coroutines.CoroutineScope

/**
 * Declared as a var, so the default object can be swapped out before init is invoked.
 */
var initializer: Initializer = object : Initializer {
    override fun init(
        scope: CoroutineScope,
        application: Application,
        config: HealthEngineConfig
    ) {
        navigationDeps = config.navigationDependencies
        // Each call to init replaces the global Android dependencies with a fresh object that owns
        // its own ActivityNavigator.
        androidDeps = object : AndroidDependencies() {
            private val activityNavigator = ActivityNavigator()
            override val application: Application = application
            // The safe cast yields null both when there is no current activity and when the
            // current one is not a FragmentActivity.
            override fun currentActivityOrNull(): FragmentActivity? =
                activityNavigator.currentActivityOrNull as? FragmentActivity
        }
        huiDeps = config.huiDependencies

        initFileCleaner(scope, application)
        ScreenshotBlocker.install(application)

        contractDeps = object : HealthContractDependencies() {
            // The lazy delegate defers reading engineDeps until first access, so these
            // repositories must not be touched before engineDeps is assigned.
            override val featurePromotionRepository: FeaturePromotionRepository by lazy {
                FeaturePromotionRepositoryImpl(
                    application.applicationContext,
                    engineDeps.embeddedModule.promotedFeatures
                )
            }

            override val sectionPromotionRepository: SectionPromotionRepository by lazy {
                SectionPromotionRepositoryImpl(
                    application.applicationContext,
                    engineDeps.embeddedModule.promotedSections
                )
            }

            override val representativeLoginRepository: RepresentativeLoginRepository by lazy {
                RepresentativeLoginRepositoryImpl()
            }
        }
        // The promotion repositories above read engineDeps, so this assignment has to happen
        // before anything first uses them.
        engineDeps = HealthEngineDependencies()

        // Setup Error Handler
        SharedErrorHandler.registerErrorHandler(EngineErrorHandler)

        // Setup URL allow-list
        SafeWebViewClient.setDefaultUrlAllowList(contractDeps.urlAllowList)

        // Initialize coil image loader
        Coil.setImageLoader(IBMCoilFactory(application))
    }
}
