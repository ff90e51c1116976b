/*
 * Holds one OCSP single response: the certificate id, its status, the thisUpdate time and any
 * X509Extension entries.
 */
package com.ibm.health.common.crypto.ocsp

import com.ibm.health.common.crypto.cert.X509Extension
import com.ibm.health.common.datetime.ZonedDateTime

internal class Asn1BasicOcspSingleResponse(
    val certId: Asn1BasicOcspSingleResponseCertId,
    val certStatus: OcspResponseCertStatus,
    val thisUpdate: ZonedDateTime,
    val extensions: List<X509Extension>
)
