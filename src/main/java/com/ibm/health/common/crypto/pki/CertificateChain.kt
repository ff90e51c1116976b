package com.ibm.health.common.crypto.pki

import com.ibm.health.common.crypto.cert.X509Certificate

/**
 * Representing a certificate chain.
 *
 * A valid certificate chain is sorted with the [head][last] being the CAs
 * [root][isRoot] certificate and the [tail][first] being the (non ca) leaf
 * certificate.
 *
 * [TrustStore] allows certificates to be arranged in almost any order, so
 * to support non linear certificate hierarchies.
 *
 * For validation of the [CertificateChain] by [TrustStore] the linear
 * hierarchy between the certificated given to [TrustStore.check] and any
 * [TrustStore.anchor] is sorted and validated with [CertificateValidator]s.
 */
public class CertificateChain(public val certificates: List<X509Certificate>) {
    public constructor(vararg certificates: X509Certificate) : this(certificates.toList())

    /**
     * Calls block on each adjacent pair in order, so [a, b, c] gives (a, b) then (b, c). One
     * certificate makes no call, and an empty list makes reduce throw.
     */
    public fun traverse(block: (X509Certificate, X509Certificate) -> Unit) {
        certificates.reduce { previous, certificate ->
            block(previous, certificate)
            certificate
        }
    }
}
