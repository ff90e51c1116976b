package com.ibm.ega.android.communication.models.items

import com.ibm.health.common.annotations.KeepFields

/**
 * Class representing a Consent document.
 *
 * @param type Determines what kind of consent document this consent is referring to.
 * @param clientId The client id which may be used to trace back responsibility.
 * @param clientDescription A [String] which describes the context for which this consent was given (or revoked).
 * @param consentType The type of the consent document or null if not specified.
 * @param consentStatus The current status (e.g. granted/revoked) of the consent document.
 * @param consentLogEntries A history of statuses for the consent document.
 * @param consentText The text displayed to the user, in the language the user information is displayed.
 * @param grantedScopes The scopes which have been granted.
 *
 * Document class which holds the consent of an user for a specific context.
 */
data class Consent(
    val type: String?,
    val clientId: String?,
    val clientDescription: String?,
    val consentType: CodeableConcept?,
    val consentStatus: ConsentStatus?,
    val consentLogEntries: List<ConsentLogEntry>?,
    val consentText: String?,
    val grantedScopes: List<String>?
) : KeepFields
