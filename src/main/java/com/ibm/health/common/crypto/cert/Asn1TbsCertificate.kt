/*
 * Holds the TBS certificate fields that parseTbsCertificate keeps, with the subject public key
 * already decoded into a PublicKey.
 */
package com.ibm.health.common.crypto.cert

import com.ibm.health.common.crypto.asn1.Asn1Validity
import com.ibm.health.common.crypto.key.PublicKey

/**
 * The extensions list is empty, never null, when the certificate carries no extensions.
 */
class Asn1TbsCertificate(
    internal val serialNumber: ByteArray,
    internal val issuerName: X520Name,
    internal val subjectName: X520Name,
    internal val validity: Asn1Validity,
    internal val subjectPublicKeyInfo: PublicKey,
    internal val extensions: List<X509Extension>
)
