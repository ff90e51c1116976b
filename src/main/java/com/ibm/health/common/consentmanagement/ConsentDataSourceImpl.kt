/*
 * Implements ConsentDataSource as HTTP calls to a consent service on the given host, through a
 * client that sends and accepts the versioned consent JSON media type and parses it with Gson.
 * Status codes are checked by hand, and unexpected ones become BadConsentResponseException.
 * Permanent consents carry ETags: getPermanentConsent returns one, and update and revoke send it
 * back as If-Match. grantConsent ties these together, reading the current ETag and updating when a
 * create reports a conflict.
 */
package com.ibm.health.common.consentmanagement

import com.ibm.health.common.http.gson.installGson
import com.ibm.health.common.http.util.EtaggedData
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.accept
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.head
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import io.ktor.http.etag
import io.ktor.http.isSuccess
import io.ktor.http.path

class ConsentDataSourceImpl(httpClient: HttpClient, host: String) : ConsentDataSource {
    /**
     * Derives a new client from the given one with these settings added, leaving the caller's
     * client configuration as it was.
     */
    private val client = httpClient.config {
        defaultRequest {
            this.host = host
            accept(contentType)
        }
        installGson {
            registerConsentTypeAdapter()
        }
        // With this off, non-2xx responses come back as ordinary responses, so each method
        // inspects the status itself.
        expectSuccess = false
    }

    override suspend fun getConsentHistory(validityFilter: ConsentValidity?): List<Consent> {
        // A null filter keeps every consent; otherwise only those whose validityType equals the
        // filter are returned.
        return client.get("/api/consents/history").body<List<Consent>>().filter { consent ->
            validityFilter == null || consent.validityType == validityFilter
        }
    }

    override suspend fun grantConsent(consent: Consent) {
        try {
            // Only 201 Created counts as success here; any other status, even another 2xx, raises
            // BadConsentResponseException.
            client.post("/api/consents") {
                contentType(contentType)
                setBody(consent)
            }.also { response ->
                if (response.status != HttpStatusCode.Created)
                    throw BadConsentResponseException(response)
            }
        } catch (e: ResponseException) {
            // Consent already exists: update the stored permanent consent instead
            if (e.response.status == HttpStatusCode.Conflict) {
                // On 409 Conflict the stored permanent consent is read first for its current ETag,
                // then replaced with the new consent under that ETag.
                val etag = getPermanentConsent(consent.type).etag
                updatePermanentConsent(consent, etag)
            } else {
                throw e
            }
        }
    }

    override suspend fun revokeConsent(consentType: ConsentType, etag: String?) {
        client.delete {
            url { path("api/consents/permanent", consentType.value) }
            contentType(contentType)
            // Ktor skips a header whose value is null, so a null etag sends no If-Match.
            header(HttpHeaders.IfMatch, etag)
        }.also { response ->
            if (!response.status.isSuccess())
                throw BadConsentResponseException(response)
        }
    }

    override suspend fun getPermanentConsent(consentType: ConsentType): EtaggedData<Consent> {
        val type = consentType.value
        val response = client.get {
            url { path("api/consents/permanent", type) }
        }
        // Only 200 OK is accepted; any other status, even another 2xx, throws.
        if (response.status != HttpStatusCode.OK) {
            throw BadConsentResponseException(response)
        }
        // The response must also carry an ETag, which later update and revoke calls send back;
        // without one the call throws.
        return EtaggedData(response.body<Consent>(), response.etag() ?: throw BadConsentResponseException(response))
    }

    override suspend fun updatePermanentConsent(consent: Consent, etag: String?): Consent {
        return client.put {
            url { path("api/consents/permanent", consent.type.value) }
            contentType(contentType)
            header(HttpHeaders.IfMatch, etag)
            setBody(consent)
        }.body<Consent>()
    }

    override suspend fun verifyConsent(consentType: ConsentType): ConsentVerification {
        // HEAD returns only status and headers; each listed status maps to one verification
        // result, and OK and ResetContent also pass along the ETag, which may be null.
        val response = client.head {
            url { path("api/consents/verification", consentType.value) }
        }
        return when (response.status) {
            HttpStatusCode.OK ->
                ConsentVerification.NewerVersionAvailable(response.etag())
            HttpStatusCode.ResetContent ->
                ConsentVerification.Revoked(response.etag())
            HttpStatusCode.NotModified ->
                ConsentVerification.UpToDate
            HttpStatusCode.NotFound ->
                ConsentVerification.NotFound
            HttpStatusCode.Conflict ->
                ConsentVerification.Conflict
            else ->
                throw BadConsentResponseException(response)
        }
    }

    private companion object {
        /**
         * Used as both the Accept header and the request Content-Type.
         */
        val contentType = ContentType.parse("application/vnd.healthplatform.consent.v1+json")
    }
}
