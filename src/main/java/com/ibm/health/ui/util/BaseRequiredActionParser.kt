/*
 * Reads the required action, action URI and consent revision from a URL's query parameters. Each
 * getter returns null when its parameter is missing or blank.
 */
package com.ibm.health.ui.util

import com.ibm.health.common.utils.SealedEnumCompanion
import com.ibm.health.common.utils.takeIfNotBlank
import io.ktor.http.Url

open class BaseRequiredActionParser<T>(private val sealedEnum: SealedEnumCompanion<T>) {
    /**
     * The value is upper-cased before lookup, so "consent" is looked up as "CONSENT".
     */
    fun getRequiredAction(url: Url): T? {
        return url.parameters["required_action"]?.takeIfNotBlank()?.uppercase()?.let { sealedEnum.valueOf(it) }
    }

    fun getActionUri(url: Url): Url? {
        return url.parameters["action_uri"]?.takeIfNotBlank()?.let(::Url)
    }

    fun getConsentRevision(url: Url): String? {
        return url.parameters["consent_revision"]?.takeIfNotBlank()
    }
}
