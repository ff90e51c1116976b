/*
 * Decides whether a certificate can be traced back to the anchor certificates. check builds every
 * candidate chain by following issuer names through the anchors and any extra intermediates. It
 * then runs the validators on each chain and stops at the first chain that passes. Each rejected
 * chain goes to the logger, and if no chain passes, a TrustStoreValidationException is thrown.
 */
package com.ibm.health.common.crypto.pki

import com.ibm.health.common.crypto.cert.X509Certificate
import com.ibm.health.common.crypto.cert.X520Name
import com.ibm.health.common.datetime.ZonedDateTime
import java.security.GeneralSecurityException

public class TrustStore(
    anchor: Iterable<X509Certificate>,
    validators: Collection<CertificateValidator> = emptyList(),
    private val logger: (CertificateChain, GeneralSecurityException) -> Unit = { _, _ -> }
) {
    public val anchor: Set<X509Certificate> = anchor.toSet()
    // DefaultCertificateValidator always runs before any caller-supplied validator.
    public val validators: List<CertificateValidator> = listOf(DefaultCertificateValidator()) + validators
    public val rootCertificates: Set<X509Certificate> by lazy { this.anchor.rootCerts }
    public val nonRootCertificates: Set<X509Certificate> by lazy { this.anchor - rootCertificates }

    public suspend fun check(
        certificate: X509Certificate,
        extraIntermediates: Collection<X509Certificate> = emptyList(),
        extraValidators: Collection<CertificateValidator> = emptyList(),
        time: ZonedDateTime = ZonedDateTime.now()
    ): Unit = check(listOf(certificate), extraIntermediates, extraValidators, time)

    public suspend fun check(
        chainPrefix: Collection<X509Certificate>,
        extraIntermediates: Collection<X509Certificate> = emptyList(),
        extraValidators: Collection<CertificateValidator> = emptyList(),
        time: ZonedDateTime = ZonedDateTime.now()
    ) {
        val validators = validators + extraValidators
        val chainCertificates = chainCertificates(chainPrefix, extraIntermediates)
        // A GeneralSecurityException rejects only the current chain, while any other exception
        // propagates to the caller.
        chainCertificates.any { chain ->
            try {
                validators.onEach { it.check(chain, time) }
                true
            } catch (e: GeneralSecurityException) {
                logger(chain, e)
                false
            }
        }.also {
            if (!it) throw TrustStoreValidationException("No valid certificate chain found")
        }
    }

    private fun chainCertificates(
        chainPrefix: Collection<X509Certificate>,
        extraIntermediates: Collection<X509Certificate>
    ): List<CertificateChain> {
        val chain = chainPrefix.toList()
        val anchor = anchor + extraIntermediates

        val ca = mutableMapOf<X520Name, MutableList<X509Certificate>>()
        // Candidate issuers are grouped by subject name, so a certificate's possible parents are
        // found by looking up its issuer name.
        anchor.forEach { ca.getOrPut(it.subject) { mutableListOf() }.add(it) }

        return chainCertificates(chain, ca)
    }

    private fun chainCertificates(
        chainPrefix: List<X509Certificate>,
        ca: Map<X520Name, List<X509Certificate>>
    ): List<CertificateChain> {
        val head = chainPrefix.last()

        // We've reached an anchor.
        if (head in anchor) {
            return listOf(CertificateChain(chainPrefix))
        }

        // Loop over the (parents) of this certificate, skipping any already in the chain
        val parents = ca[head.issuer] ?: emptyList()
        val parentChains = mutableListOf<CertificateChain>()
        parents.forEach {
            if (it !in chainPrefix) {
                parentChains += chainCertificates(chainPrefix + it, ca)
            }
        }
        return parentChains
    }
}
