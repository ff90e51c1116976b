package com.ibm.health.common.crypto.ocsp

import com.ibm.health.common.crypto.cert.X509Certificate
import com.ibm.health.common.crypto.cert.X509ValidationException
import com.ibm.health.common.crypto.pki.CertificateChain

/**
 * getIssuerCertificate may return null; callers must handle it, since an OCSP request needs the
 * issuer's name and key.
 */
interface OcspRepository {
    /**
     * Get the CA certificate for the subject.
     */
    suspend fun getIssuerCertificate(
        subject: X509Certificate
    ): X509Certificate?

    /**
     * Get the OCSP response for a given [CertificateChain].
     */
    @Throws(X509ValidationException::class)
    suspend fun getOcspResponse(chain: CertificateChain): OcspResponse
}
