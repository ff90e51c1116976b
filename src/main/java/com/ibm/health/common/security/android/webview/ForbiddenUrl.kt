/*
 * Defines an unchecked exception that carries the URL that was rejected.
 */
package com.ibm.health.common.security.android.webview

class ForbiddenUrl(val url: String) : RuntimeException("The given URL is not allowed: $url")
