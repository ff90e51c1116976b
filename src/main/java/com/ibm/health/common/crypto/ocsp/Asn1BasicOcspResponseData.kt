/*
 * Holds when a basic OCSP response was produced and its single responses.
 */
package com.ibm.health.common.crypto.ocsp

import com.ibm.health.common.datetime.ZonedDateTime

internal class Asn1BasicOcspResponseData(
    val producedAt: ZonedDateTime,
    val responses: List<Asn1BasicOcspSingleResponse>
)
