package com.ibm.ega.android.communication.models.items

import com.ibm.health.common.annotations.KeepFields

import java.time.ZonedDateTime

/**
 * Class representing an entry of the consent log..
 *
 * @param consentStatus Determines what kind of [ConsentStatus].
 * @param timestamp The timestamp when this consent entry was logged/valid since.
 * @param version The version of this consent.
 */
data class ConsentLogEntry(
    val consentStatus: ConsentStatus?,
    val timestamp: ZonedDateTime?,
    val version: String?
) : KeepFields
