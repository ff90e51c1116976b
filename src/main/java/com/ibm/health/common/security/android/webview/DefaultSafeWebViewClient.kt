/*
 * Provides an internal SafeWebViewClient implementation that declares no members of its own.
 */
package com.ibm.health.common.security.android.webview

internal class DefaultSafeWebViewClient : SafeWebViewClient
