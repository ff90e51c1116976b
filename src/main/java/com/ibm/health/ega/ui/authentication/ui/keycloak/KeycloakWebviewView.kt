/*
 * Lists what the presenter asks of its screen: setting cookies, loading pages, finishing with the
 * redirect URL, showing loading and maintenance, and hiding the webview.
 */
package com.ibm.health.ega.ui.authentication.ui.keycloak

import com.ibm.health.common.android.utils.BaseEvents
import com.ibm.health.ui.dialog.DialogView

interface KeycloakWebviewView : BaseEvents, DialogView {
    fun setCookies(url: String, cookies: List<String>)
    fun loadUrl(url: String)
    fun loadUrlInWebview(url: String)
    fun finishWithResult(url: String)
    fun displayLoading(visible: Boolean)
    fun showMaintenance()
    fun hideWebView()
    fun dismiss()
}
