package com.ibm.health.ui.util

import android.app.Application
import coil.ImageLoader
import coil.ImageLoaderFactory
import com.ibm.health.common.http.httpConfig

/**
 * Provides the [ImageLoader] used throughout the project.
 */
class IBMCoilFactory(private val application: Application) : ImageLoaderFactory {

    /**
     * Images load through the shared httpConfig OkHttpClient, so they use the same network setup
     * as other requests.
     */
    override fun newImageLoader(): ImageLoader = ImageLoader.Builder(application)
        .okHttpClient(httpConfig.okHttpClient) // for network requests
        .build()
}
