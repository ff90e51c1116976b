package com.ibm.health.common.crypto.pki

import com.ibm.health.common.datetime.ZonedDateTime

/**
 * Check [CertificateChain].
 *
 * A [CertificateValidator] should throw a [java.security.GeneralSecurityException]
 * to indicate invalid certificates or other problems in the certificate hierarchy.
 */
public interface CertificateValidator {
    /**
     * Returns normally if the chain passes; time is the instant validity is judged at.
     */
    public suspend fun check(chain: CertificateChain, time: ZonedDateTime)
}
