/*
 * Holds an OCSP response status and, when present, the parsed basic response.
 */
package com.ibm.health.common.crypto.ocsp

internal class Asn1OcspResponse(
    val responseStatus: OcspResponseStatus,
    // May be null
    val basicResponse: Asn1BasicOcspResponse?
)
