/*
 * Turns a DER-encoded OCSP response into Asn1OcspResponse values through nested Asn1Parser calls,
 * where each call reads the next element, so fields must be read in their encoded order.
 * parseDerEncodedOcspResponse reads the response status and an optional [0]-tagged basic response.
 * The basic response is an octet string that wraps the inner response. That inner response holds
 * the to-be-signed data, its signature and any certificates. Fields that are not needed are
 * skipped rather than parsed.
 */
package com.ibm.health.common.crypto.ocsp

import com.ibm.health.common.crypto.asn1.Asn1Form
import com.ibm.health.common.crypto.asn1.Asn1Oid
import com.ibm.health.common.crypto.asn1.Asn1Parser
import com.ibm.health.common.crypto.asn1.Asn1Spec
import com.ibm.health.common.crypto.asn1.signature
import com.ibm.health.common.crypto.cert.X509Certificate
import com.ibm.health.common.crypto.cert.x509Extensions
import com.ibm.health.common.parser.ParseError
import java.security.GeneralSecurityException

/**
 * Object identifier for the basic OCSP response.
 */
val ocspBasicResponseIdentifier: Asn1Oid = Asn1Oid("1.3.6.1.5.5.7.48.1.1")

/** Parses [input] as a DER-encoded [ASN.1 OCSP response][Asn1OcspResponse]. */
@Throws(GeneralSecurityException::class)
internal fun parseDerEncodedOcspResponse(input: ByteArray): Asn1OcspResponse = try {
    Asn1Parser(input).parseOcspResponse()
} catch (e: ParseError) {
    // Only ParseError is wrapped here, and the cause is kept for callers.
    throw GeneralSecurityException("Unsupported or invalid OCSP response", e)
}

internal fun Asn1Parser.parseOcspResponse(): Asn1OcspResponse = sequence {
    Asn1OcspResponse(
        responseStatus = responseStatus(),
        optional {
            tag(Asn1Spec.ContextSpecific(0)) {
                basicOcspResponse()
            }
        }
    )
}

/**
 * Status 4 and any value outside 0 to 6 throw an Error, not a ParseError, so the catch above does
 * not wrap it.
 */
private fun Asn1Parser.responseStatus() = when (val status = enumerator()) {
    0 -> OcspResponseStatus.Successful
    1 -> OcspResponseStatus.MalformedRequest
    2 -> OcspResponseStatus.InternalError
    3 -> OcspResponseStatus.TryLater
    5 -> OcspResponseStatus.SigRequired
    6 -> OcspResponseStatus.Unauthorized
    // 4 is undefined
    // Anything outside the defined enumerated range is undefined, and should hence reject the OCSP response
    else -> throw Error("Invalid OCSP response status: `$status`")
}

internal fun Asn1Parser.basicOcspResponse() = sequence {
    // The identifier must match before the octet string is entered.
    match(ocspBasicResponseIdentifier)
    octetString {
        actualBasicOcspResponse()
    } // This is the actual response
}

internal fun Asn1Parser.actualBasicOcspResponse() = sequence {
    // raw yields the encoded bytes together with the parsed value; the bytes are kept because the
    // signature covers the encoded tbsResponseData, not the parsed form.
    val (tbsResponseDataRaw, tbsResponseData) = raw { tbsResponseData() }
    val signature = signature()
    val certs = optional {
        tag(Asn1Spec.ContextSpecific(0)) {
            sequence {
                seq {
                    // Each certificate is taken as the raw bytes of its whole sequence without
                    // reading its fields. The list is empty when the [0] block is absent.
                    X509Certificate(raw { sequence { /* skip all fields */ } }.first)
                }
            }
        }
    } ?: listOf()
    Asn1BasicOcspResponse(
        tbsResponse = tbsResponseData,
        tbsResponseData = tbsResponseDataRaw,
        signature = signature,
        certificates = certs
    )
}

internal fun Asn1Parser.tbsResponseData() = sequence {
    optional { tag(Asn1Spec.ContextSpecific(0)) { /* Skip over version */ } }
    // This skips the responder identifier that follows the optional version.
    skipAny()
    Asn1BasicOcspResponseData(
        producedAt = generalizedTime(),
        responses = sequence {
            seq { singleResponse() }
        }
    )
}

/**
 * Parses a single response entry together with its optional extensions.
 */
internal fun Asn1Parser.singleResponse() = sequence {
    val certId = certId()
    // The alternatives are tried in order: [0] gives Good and [1] gives Revoked. The last
    // alternative reads nothing and gives Unknown.
    val certStatus = either(
        {
            tag(Asn1Spec.ContextSpecific(0), Asn1Form.Primitive) { /* null value */ }
            OcspResponseCertStatus.Good
        },
        {
            // TODO - Parse revocationTime
            tag(Asn1Spec.ContextSpecific(1), Asn1Form.Primitive) { /* null value */ }
            OcspResponseCertStatus.Revoked
        },
        { OcspResponseCertStatus.Unknown }
    )
    val thisUpdate = generalizedTime()
    // nextUpdate is read but not kept
    optional {
        // Inside a single response, [0] and [1] here mean nextUpdate and extensions, not the
        // status tags above.
        tag(Asn1Spec.ContextSpecific(0)) {
            generalizedTime()
        }
    }
    val extensions = optional {
        tag(Asn1Spec.ContextSpecific(1)) {
            x509Extensions()
        }
    } ?: listOf()
    Asn1BasicOcspSingleResponse(
        certId = certId,
        certStatus = certStatus,
        thisUpdate = thisUpdate,
        extensions = extensions
    )
}

private fun Asn1Parser.certId(): Asn1BasicOcspSingleResponseCertId {
    return sequence {
        // Only the serial number is kept; the hash algorithm and both issuer hashes are passed
        // over.
        skipAny() // hashAlgorithm
        skipAny() // issuerNameHash
        skipAny() // issuerKeyHash
        Asn1BasicOcspSingleResponseCertId(
            serialNumber = integer()
        )
    }
}
