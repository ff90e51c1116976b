/*
 * Fetches consent texts and their versions over HTTP from the fqdn host, under a path built from
 * the insurance provider and the consent type's value. External URLs are built from the same parts
 * or from string resources. The entity tag of a response serves as the consent version: getConsent
 * and getConsentVersion read it from a GET. isConsentVersionUpToDate instead sends a stored
 * version as If-None-Match on a HEAD and treats 304 as current. Every request goes through the
 * configured client and asks for the consent HTML media type.
 */
package com.ibm.health.engine.consents

import com.ibm.health.common.android.utils.ResourceProvider
import com.ibm.health.common.consentmanagement.ConsentType
import com.ibm.health.common.http.util.addErrorValidation
import com.ibm.health.common.utils.getHtmlContentFromBody
import com.ibm.health.common.utils.getHtmlTitleFromHeader
import com.ibm.health.contract.ConsentTextRepository
import com.ibm.health.contract.HtmlContentTransformation
import com.ibm.health.contract.InfoContent
import com.ibm.health.contract.InfoContent.*
import com.ibm.health.engine.R
import com.ibm.health.ui.util.MissingEtagException
import io.ktor.client.HttpClient
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.get
import io.ktor.client.request.head
import io.ktor.client.request.header
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.http.etag

/**
 * This class implements the [ConsentTextRepository]
 * It wraps a [HttpClient] and maps it's methods to a consumable
 */
internal class TextRepositoryImpl(
    baseClient: HttpClient,
    private val insuranceProvider: String,
    val fqdn: String,
    private val resourceProvider: ResourceProvider
) : ConsentTextRepository {
    // Sends all requests to fqdn and reports error responses through the shared error validation
    private val client = baseClient.config {
        defaultRequest {
            host = fqdn
        }
        // With expectSuccess off, Ktor itself does not throw on non-2xx statuses, so a 304 reaches
        // the status check below; error statuses are left to addErrorValidation.
        expectSuccess = false
        addErrorValidation()
    }

    override suspend fun getConsent(type: ConsentType): HtmlContentTransformation {
        // Perform the GET request
        val response = client.get("/api/consent/content/$insuranceProvider/${type.value}") {
            acceptHtml()
        }

        val body = response.bodyAsText()
        // Falls back to the type's value when the HTML header yields no title.
        val title = getHtmlTitleFromHeader(body) ?: type.value
        // The ETag header is required, since without it no version can be recorded, so
        // MissingEtagException is thrown instead of returning.
        val version = response.etag() ?: throw MissingEtagException(response)
        val content = getHtmlContentFromBody(body)

        return HtmlContentTransformation(title, content, version)
    }

    override suspend fun getConsentVersion(type: ConsentType): String {
        // Perform the GET request
        val response = client.get("/api/consent/content/$insuranceProvider/${type.value}") {
            acceptHtml()
        }

        return response.etag() ?: throw MissingEtagException(response)
    }

    override suspend fun isConsentVersionUpToDate(type: ConsentType, version: String?): Boolean {
        val response = client.head("/api/consent/content/$insuranceProvider/${type.value}") {
            acceptHtml()
            // Ktor skips a header whose value is null, so when no stored version is given the
            // request carries no If-None-Match.
            header(HttpHeaders.IfNoneMatch, version)
        }

        // Only 304 Not Modified means up to date; 200 or any other status returns false.
        return response.status == HttpStatusCode.NotModified
    }

    override fun getExternalContentUrl(type: ConsentType): String {
        return "https://$fqdn/api/consent/content/$insuranceProvider/${type.value}/externalcontent"
    }


    override fun getExternalInfoUrl(content: InfoContent): String {
        return when (content) {
            FAQ -> getString(R.string.engine_consent_faq_link_url)
            VENDOR -> getString(R.string.engine_consent_imprint_link_url)
            APP_STORE_URL -> getString(R.string.engine_app_store_url)
            // For these entries a blank resource falls back to the FAQ URL; for example, a blank
            // engine_alvi_login_info_url yields the FAQ link. FAQ, VENDOR and APP_STORE_URL are
            // returned as stored, even when blank.
            ALVI_LOGIN_INFO -> getString(R.string.engine_alvi_login_info_url).replaceExternalInfoUrlIfEmpty()
            CARD_LOGIN_INFO -> getString(R.string.engine_card_login_info_url).replaceExternalInfoUrlIfEmpty()
            KEY_SAVE -> getString(R.string.engine_key_save_info_url).replaceExternalInfoUrlIfEmpty()
            KEY_RECOVERY -> getString(R.string.engine_key_recovery_info_url).replaceExternalInfoUrlIfEmpty()
            PERSONAL_INFO -> getString(R.string.engine_personal_info_url).replaceExternalInfoUrlIfEmpty()
            DSGVO -> getString(R.string.engine_dsgvo_info_url).replaceExternalInfoUrlIfEmpty()
        }
    }

    private fun String.replaceExternalInfoUrlIfEmpty(replaceUrl: String = getString(R.string.engine_consent_faq_link_url)): String =
        if (this.isNotBlank()) {
            this
        } else {
            replaceUrl
        }

    private fun getString(resId: Int): String {
        return resourceProvider.getString(resId)
    }

    private fun HttpRequestBuilder.acceptHtml() =
        header(HttpHeaders.Accept, "application/vnd.healthplatform.consent.content.v1+html")
}
