/*
 * Tears down a WebView, optionally removing all cookies, then clearing its cache including disk
 * files.
 */
package com.ibm.health.ega.ui.common.webview

import android.webkit.CookieManager
import android.webkit.WebView

fun WebView.clearAndDestroy(clearCookies: Boolean = true) {
    if (clearCookies) {
        CookieManager.getInstance().removeAllCookies(null)
    }

    clearCache(true)
    destroy()
}
