package com.ibm.health.ui.webview

import com.ibm.health.common.navigation.android.Navigator
import com.ibm.health.ui.navigation.ScreenFlowNavigatorMixin
import io.ktor.http.Cookie
import io.ktor.http.Url
import io.ktor.http.renderSetCookieHeader

/** Shows a required action of the sign-in in a web view. */
interface RequiredActionNavigator {
    suspend fun openWebView(url: Url, cookies: List<Cookie>)
}

/** Opens the required action in a [WebViewRequiredActionFragment] and waits until it is left. */
open class DefaultRequiredActionNavigator(override val navigator: Navigator) :
    RequiredActionNavigator, ScreenFlowNavigatorMixin {
    override suspend fun openWebView(url: Url, cookies: List<Cookie>) {
        startScreenForResult(WebViewRequiredActionFragmentNav(url.toString(), cookies.map { renderSetCookieHeader(it) }))
    }
}
