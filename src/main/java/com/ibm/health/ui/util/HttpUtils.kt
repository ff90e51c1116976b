/*
 * Moves the first '#' of the URL into the query, as '&' if it already has '?', otherwise as '?'.
 */
package com.ibm.health.ui.util

import io.ktor.http.Url

fun Url.normalizeKeycloak() = toString().let {
    if (it.contains("#"))
        Url(it.replaceFirst("#", (if (it.contains("?")) "&" else "?")))
    else
        this
}
