/*
 * Parses a DER-encoded OCSP response once and runs checks against it, and each failed check throws
 * an OcspValidationException subtype instead of returning a result. Construction fails unless a
 * basic response is present. Every public check except hasResponseFor first requires the overall
 * status to be Successful. The per-certificate checks then use the first single response whose
 * serial number matches the certificate.
 */
package com.ibm.health.common.crypto.ocsp

import com.ibm.health.common.crypto.cert.X509Certificate
import com.ibm.health.common.crypto.cert.X509Extension
import com.ibm.health.common.crypto.constantTimeEquals
import com.ibm.health.common.crypto.hash.finish
import com.ibm.health.common.crypto.sign.finish
import com.ibm.health.common.datetime.ZonedDateTime
import com.ibm.health.common.datetime.toZonedDateTime
import java.security.GeneralSecurityException
import kotlin.time.Duration

/**
 * Represents a Ocsp Response
 *
 * @property[generalStatus] successful if the server was able to give proper response.
 *
 * @param[ocsp] the raw bytes of the response
 */
public class OcspResponse(ocsp: ByteArray) {
    private val asn1Ocsp = parseDerEncodedOcspResponse(ocsp)
    public val generalStatus: OcspResponseStatus = asn1Ocsp.responseStatus

    public val certificates: List<X509Certificate>

    /**
     * Reading the basic response here makes the constructor throw when it is missing, so every
     * later getAsn1BasicOcsp call succeeds.
     */
    init {
        certificates = getAsn1BasicOcsp().certificates
    }

    private fun getAsn1BasicOcsp() = asn1Ocsp.basicResponse
        ?: throw GeneralSecurityException("Missing basic OCSP response")

    /**
     * Checks whether OCSP response is usable at [time]. This is not the case when producedAt is after [time]
     * or producedAt plus [maxAge] is before [time]
     */
    public fun checkValidity(
        maxAge: Duration,
        time: ZonedDateTime = ZonedDateTime.now(),
    ) {
        checkStatus()

        // A negative maxAge would end the window before producedAt, so it is rejected outright.
        if (maxAge.isNegative()) {
            throw OcspValidationException("Only positive durations allowed")
        }

        val producedAt = getAsn1BasicOcsp().tbsResponse.producedAt

        // The valid window runs from producedAt to producedAt plus maxAge, with both ends
        // included. For example, producedAt 08:00 with maxAge 12 hours accepts 08:00 through 20:00
        // and rejects 21:00.
        if (!producedAt.isBeforeOrSame(time) || !producedAt.toInstant().plus(maxAge).toZonedDateTime().isAfterOrSame(time)) {
            throw OcspDateTimeException("OCSP Response is not valid at this point in time")
        }
    }

    public suspend fun checkSignature(against: X509Certificate) {
        checkStatus()

        // Comparing specs first keeps a key for a different algorithm from being used with this
        // response's signature spec.
        if (getAsn1BasicOcsp().signature.spec != against.signature.spec) {
            throw OcspValidationException("Signature types must be the same")
        }

        // The verifier built from the candidate's public key is given the signed tbsResponseData
        // and the signature bytes.
        getAsn1BasicOcsp().signature.spec.verifier(against.publicKey).finish(
            getAsn1BasicOcsp().tbsResponseData,
            getAsn1BasicOcsp().signature.signatureData,
        )
    }

    public fun checkCertificateStatusAndValidity(
        certificate: X509Certificate,
        time: ZonedDateTime = ZonedDateTime.now(),
    ) {
        checkStatus()
        val singleResponse = findResponse(certificate)

        singleResponse ?: throw OcspValidationException(
            "No OCSP response matches with `${certificate.subject.serialNumber}`"
        )

        if (singleResponse.certStatus != OcspResponseCertStatus.Good) {
            throw OcspValidationException("Certificate state is `${singleResponse.certStatus}`")
        }

        // A single response whose thisUpdate lies after time cannot describe the certificate at
        // that time.
        if (singleResponse.thisUpdate.isAfter(time)) {
            throw OcspDateTimeException("OCSP response `thisUpdate` after $time")
        }
    }

    public suspend fun checkCertificateHash(certificate: X509Certificate) {
        checkStatus()

        val singleResponse = findResponse(certificate)
        singleResponse ?: throw OcspValidationException(
            "No OCSP response matches with `${certificate.subject.serialNumber}`"
        )

        val hashExtension = singleResponse.extensions
            .filterIsInstance<X509Extension.BasicOcspSingleResponseCertHash>()
            .firstOrNull() ?: throw OcspCertHashExtensionException()

        // The hash algorithm comes from the extension itself, and the whole encoded certificate is
        // hashed.
        val certHash = hashExtension.hashSpec.create().finish(certificate.toByteArray())

        if (!certHash.constantTimeEquals(hashExtension.digest)) {
            throw OcspValidationException("Hash of certificate doesn't equal OCSP single response cert hash")
        }
    }

    public fun hasResponseFor(certificate: X509Certificate): Boolean {
        return findResponse(certificate) != null
    }

    private fun findResponse(
        certificate: X509Certificate
    ): Asn1BasicOcspSingleResponse? {
        val responses = getAsn1BasicOcsp().tbsResponse.responses

        return certificate.let {
            // Matching uses only the serial number, and when several responses share it the first
            // one wins.
            responses.firstOrNull { resp ->
                resp.certId.serialNumber.contentEquals(it.serialNumber)
            }
        }
    }

    /**
     * This guard is shared by the public checks: a non-Successful status throws
     * OcspStatusException carrying that status.
     */
    private fun checkStatus() {
        if (asn1Ocsp.responseStatus != OcspResponseStatus.Successful) {
            throw OcspStatusException(asn1Ocsp.responseStatus)
        }
    }
}
