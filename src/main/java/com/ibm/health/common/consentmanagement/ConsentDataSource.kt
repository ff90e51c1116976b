/*
 * Declares the suspending operations of the consent service and a factory that builds them from a
 * ktor HttpClient and host. Also defines the exception for unexpected responses, and a Gson
 * adapter so ConsentType travels as a bare JSON string rather than an object with a value field.
 */
package com.ibm.health.common.consentmanagement

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer
import com.ibm.health.common.http.util.EtaggedData
import io.ktor.client.HttpClient
import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.HttpResponse

/**
 * Access to the consent service of [host].
 */
interface ConsentDataSource {
    suspend fun getConsentHistory(validityFilter: ConsentValidity? = null): List<Consent>
    suspend fun grantConsent(consent: Consent)
    suspend fun revokeConsent(consentType: ConsentType, etag: String?)
    suspend fun getPermanentConsent(consentType: ConsentType): EtaggedData<Consent>
    suspend fun updatePermanentConsent(consent: Consent, etag: String?): Consent
    suspend fun verifyConsent(consentType: ConsentType): ConsentVerification
}

/**
 * Named like the interface, so call sites read as a constructor call while the implementation type
 * stays behind the interface.
 */
fun ConsentDataSource(httpClient: HttpClient, host: String): ConsentDataSource = ConsentDataSourceImpl(httpClient, host)

/** The consent service answered with an unexpected status or without a needed header. */
class BadConsentResponseException(response: HttpResponse) :
    ResponseException(response, "Unexpected consent response: ${response.status}")

/** Writes [ConsentType] as its plain string value. */
fun GsonBuilder.registerConsentTypeAdapter(): GsonBuilder = registerTypeAdapter(
    ConsentType::class.java,
    object : JsonSerializer<ConsentType>, JsonDeserializer<ConsentType> {
        // ConsentType("DATA-PRIVACY") is written as "DATA-PRIVACY" instead of
        // {"value":"DATA-PRIVACY"}.
        override fun serialize(src: ConsentType, typeOfSrc: java.lang.reflect.Type, context: com.google.gson.JsonSerializationContext) =
            JsonPrimitive(src.value)

        // The inverse of serialize: the JSON string becomes the value unchanged.
        override fun deserialize(json: com.google.gson.JsonElement, typeOfT: java.lang.reflect.Type, context: com.google.gson.JsonDeserializationContext) =
            ConsentType(json.asString)
    },
)
