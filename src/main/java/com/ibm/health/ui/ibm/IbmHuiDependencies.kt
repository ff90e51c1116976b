/*
 * Provides an HTTP client built from the shared httpConfig. It sends a User-Agent naming the app
 * version, the Android release and the device brand, model and manufacturer.
 */
package com.ibm.health.ui.ibm

import android.os.Build
import com.ibm.health.common.android.utils.appVersion
import com.ibm.health.common.http.httpConfig
import io.ktor.client.HttpClient
import io.ktor.client.plugins.UserAgent

class IbmHuiDependencies {

    /**
     * Lazy, so the client and its agent string are built on first access and the same instance is
     * returned afterwards.
     */
    val noSessionClient: HttpClient by lazy {
        httpConfig.ktorClient {
            install(UserAgent) {
                agent = "Android/$appVersion " +
                        "Android/${Build.VERSION.RELEASE} " +
                        "(Brand=${Build.BRAND};" +
                        "Model=${Build.MODEL};" +
                        "Manufacturer=${Build.MANUFACTURER})" +
                        " IBMHealthContainer/20.2377.31"
            }
        }
    }
}
