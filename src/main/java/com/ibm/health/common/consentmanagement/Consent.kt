package com.ibm.health.common.consentmanagement

import java.io.Serializable
import java.time.ZonedDateTime

/**
 * The kind of a consent, e.g. "DATA-PRIVACY"; sent as its plain [value]. Screens carry it in their
 * navigation arguments, so it is [Serializable].
 */
data class ConsentType(val value: String) : Serializable

enum class ConsentStatus {
    GRANTED,
    REVOKED,
}

/**
 * A consent's status, the text version it refers to and when it was set.
 */
data class ConsentState(
    val status: ConsentStatus,
    val version: String,
    val timestamp: ZonedDateTime,
)

/**
 * A consent as the consent service stores it.
 *
 * @param expiresAt when a consent with limited validity ends; null if it doesn't
 */
data class Consent(
    val state: ConsentState,
    val type: ConsentType,
    val validityType: ConsentValidity,
    val createdAt: ZonedDateTime,
    val expiresAt: ZonedDateTime?,
)

/**
 * What the service says about the stored version of a consent.
 */
sealed interface ConsentVerification {
    /** A newer text version exists; [etag] names it. */
    data class NewerVersionAvailable(val etag: String?) : ConsentVerification
    data class Revoked(val etag: String?) : ConsentVerification
    object UpToDate : ConsentVerification
    object NotFound : ConsentVerification
    object Conflict : ConsentVerification
}
