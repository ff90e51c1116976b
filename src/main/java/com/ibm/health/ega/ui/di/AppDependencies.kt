/*
 * Holds app-wide helpers: the navigator, the cookie-clearing use case and the clipboard helper are
 * created lazily on first access, while the feature config is captured when AppDependencies is
 * constructed.
 */
package com.ibm.health.ega.ui.di

import android.app.Application
import android.webkit.CookieManager
import com.elvitro.reactivestate.WhileUsed
import com.ibm.health.common.navigation.android.ActivityNavigator
import com.ibm.health.ega.ui.authentication.usecase.ClearCookiejarUseCase
import com.ibm.health.ega.ui.common.util.ClipboardHelper
import com.ibm.health.ega.ui.config.EgaFeatureConfigProvider
import com.ibm.health.ega.ui.datarequest.util.PoolDataPrefs

class AppDependencies(private val application: Application) {

    val activityNavigator by lazy { ActivityNavigator() }

    private val cookieManager by lazy { CookieManager.getInstance() }

    /**
     * Uses the lazily obtained CookieManager instance.
     */
    val clearCookiejarUseCase by lazy {
        ClearCookiejarUseCase(cookieManager)
    }

    val egaFeatureConfigProvider = EgaFeatureConfigProvider
    val egaFeatureConfigProviderConfig = EgaFeatureConfigProvider.config

    val clipboardHelper by lazy { ClipboardHelper(application) }

    /**
     * PoolDataPrefs is built through WhileUsed rather than at construction.
     */
    val poolDataPrefs = WhileUsed { PoolDataPrefs() }
}
