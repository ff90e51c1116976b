/*
 * Defines an IOException signalling that a redirect URL was absent.
 */
package com.ibm.health.common.security.android.webview

import java.io.IOException

class MissingRedirectUrl : IOException("Missing redirect URL")
