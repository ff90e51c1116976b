package com.ibm.health.common.crypto.cert

import com.ibm.health.common.crypto.asn1.Asn1Oid
import com.ibm.health.common.crypto.hash.BuiltInHashSpec

/**
 * The extensions of a certificate or OCSP single response that are read; all others are [Other].
 */
sealed interface X509Extension {
    val isCritical: Boolean

    /** The profession OIDs of the `AdmissionSyntax` extension. */
    class Admission(override val isCritical: Boolean, val professionIdentifiers: List<Asn1Oid>) : X509Extension

    /** The hash of the whole certificate an OCSP single response is about. */
    class BasicOcspSingleResponseCertHash(
        override val isCritical: Boolean,
        val hashSpec: BuiltInHashSpec,
        val digest: ByteArray,
    ) : X509Extension

    class Other(val identifier: Asn1Oid, override val isCritical: Boolean, val values: ByteArray) : X509Extension
}
