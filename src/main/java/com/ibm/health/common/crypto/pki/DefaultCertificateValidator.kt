package com.ibm.health.common.crypto.pki

import com.ibm.health.common.crypto.cert.X509Certificate
import com.ibm.health.common.datetime.ZonedDateTime

/**
 * Performing a signature check on a [CertificateChain].
 *
 * Every consecutive pair of subject and [X509Certificate.checkSignature]
 * of the signing certificate is validated.
 *
 * This checks the integrity of a certificate chain.
 */
public class DefaultCertificateValidator : CertificateValidator {
    override suspend fun check(chain: CertificateChain, time: ZonedDateTime) {
        // Each certificate is checked against the next, its signer. Reduce never passes the last
        // certificate as p, so its validity is checked below; a one-certificate chain gets only
        // that check.
        chain.certificates.reduce { p, c ->
            p.checkName(c)
            p.checkSignature(c)
            p.checkValidity(time)
            c
        }
        chain.certificates.last().checkValidity(time)
    }
}
