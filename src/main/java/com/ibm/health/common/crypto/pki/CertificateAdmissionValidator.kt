/*
 * Rejects a certificate chain unless its first certificate carries an admission extension that
 * lists every required profession OID.
 */
package com.ibm.health.common.crypto.pki

import com.ibm.health.common.crypto.asn1.Asn1Oid
import com.ibm.health.common.crypto.cert.X509Extension
import com.ibm.health.common.crypto.cert.X509ValidationException
import com.ibm.health.common.datetime.ZonedDateTime

/**
 * Check for the prescence of [X509Extension.Admission] in the
 * [first][X509Certificate] certificate in a [CertificateChain].
 */
public class CertificateAdmissionValidator(
    private val requiredProfessionOids: List<Asn1Oid>
) : CertificateValidator {
    /**
     * Each string is parsed into an Asn1Oid when the validator is built.
     */
    public constructor(vararg requiredProfessionOids: String) :
        this(requiredProfessionOids.map { Asn1Oid(it) })

    override suspend fun check(chain: CertificateChain, time: ZonedDateTime) {
        val specificSubject = chain.certificates.first()
        val admission = specificSubject.extensions.filterIsInstance<X509Extension.Admission>()
            .firstOrNull()

        // Only the first admission extension is checked. An empty required list accepts any
        // admission, but a missing admission still fails.
        if (!(admission != null && admission.professionIdentifiers.containsAll(requiredProfessionOids))) {
            throw X509ValidationException("Profession id missing in admission")
        }
    }
}
