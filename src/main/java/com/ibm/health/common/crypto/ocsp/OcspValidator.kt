/*
 * Checks the first certificate of a chain against an OCSP response fetched from the repository.
 * The response must prove itself first: each responder certificate is checked with its issuer
 * against the trust store and used to verify the signature, and the response age is limited by
 * ocspMaxAge. Only then are the certificate's status, thisUpdate and, unless disabled, its hash
 * checked.
 */
package com.ibm.health.common.crypto.ocsp

import com.ibm.health.common.crypto.pki.CertificateChain
import com.ibm.health.common.crypto.pki.CertificateValidator
import com.ibm.health.common.crypto.pki.TrustStore
import com.ibm.health.common.datetime.ZonedDateTime
import kotlin.time.Duration
import kotlin.time.Duration.Companion.hours

public class OcspValidator(
    private val repository: OcspRepository,
    private val trustStore: TrustStore,
    public val certificateHashCheckRequired: Boolean = true,
    public val ocspMaxAge: Duration = 12.hours,
) : CertificateValidator {
    override suspend fun check(
        chain: CertificateChain,
        time: ZonedDateTime
    ) {
        // Get OCSP response with checked signatures and age
        val response = getCheckedOcspResponse(chain, time)

        // Check status and validity
        response.checkCertificateStatusAndValidity(chain.certificates.first(), time)

        // The hash check is optional, but the status check above always runs.
        if (!certificateHashCheckRequired) {
            return
        }

        // Check Certificate hash
        val certificate = chain.certificates.first()
        response.checkCertificateHash(certificate)
    }

    private suspend fun getCheckedOcspResponse(
        chain: CertificateChain,
        time: ZonedDateTime
    ): OcspResponse {
        val response = repository.getOcspResponse(chain)
        // With no responder certificate, the loop below would verify no signature at all.
        if (response.certificates.isEmpty()) {
            throw OcspValidationException("OCSP response contains no responder certificate")
        }
        // Check certificate issuer and the response signature
        response.certificates.forEach {
            // listOfNotNull drops a null issuer, so only the responder certificate goes to the
            // trust store.
            val issuer = repository.getIssuerCertificate(it)
            trustStore.check(listOfNotNull(it, issuer), time = time)
            response.checkSignature(it)
        }

        // Check OCSP response age
        response.checkValidity(ocspMaxAge, time)
        return response
    }
}
