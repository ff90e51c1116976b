/*
 * Holds a parsed basic OCSP response body together with a byte array, an Asn1Signature and a
 * certificate list.
 */
package com.ibm.health.common.crypto.ocsp

import com.ibm.health.common.crypto.asn1.Asn1Signature
import com.ibm.health.common.crypto.cert.X509Certificate

internal class Asn1BasicOcspResponse(
    val tbsResponse: Asn1BasicOcspResponseData,
    val tbsResponseData: ByteArray,
    val signature: Asn1Signature,
    val certificates: List<X509Certificate>
)
