/*
 * Defines an ActivityNotFoundException that records the failed URL and its optional package
 * filter.
 */
package com.ibm.health.common.security.android.webview

import android.content.ActivityNotFoundException

class OpeningUrlFailedException(val url: String, val filter: String?) :
    ActivityNotFoundException("Couldn't open $url for package $filter")
