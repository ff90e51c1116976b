package com.ibm.health.common.crypto.cert

import com.ibm.health.common.crypto.asn1.Asn1Parser
import com.ibm.health.common.crypto.asn1.Asn1Spec
import com.ibm.health.common.crypto.asn1.algorithmIdentifier
import com.ibm.health.common.crypto.asn1.signature
import com.ibm.health.common.crypto.asn1.validity
import com.ibm.health.common.crypto.asn1.x520Name
import com.ibm.health.common.crypto.key.toPublicKey
import com.ibm.health.common.parser.ParseError
import java.security.GeneralSecurityException

/**
 * Any ParseError is rethrown as a GeneralSecurityException, so callers only need to handle the
 * security exception type.
 */
fun parseDerEncodedCertificate(input: ByteArray): Asn1X509Certificate =
    try {
        Asn1Parser(input).parseX509Certificate()
    } catch (e: ParseError) {
        throw GeneralSecurityException("Unsupported or invalid certificate", e)
    }

/**
 * Parses the outer certificate sequence: the TBS certificate (kept together with its raw bytes) and the signature.
 */
internal fun Asn1Parser.parseX509Certificate() =
    sequence {
        // The encoded TBS bytes are kept as read, because an X.509 signature covers exactly those
        // bytes.
        val tbsCertData = raw { parseTbsCertificate() }
        Asn1X509Certificate(
            tbsCertificate = tbsCertData.second,
            tbsCertificateData = tbsCertData.first,
            signature = signature(),
        )
    }

/**
 * Parses the TBS certificate sequence. The version, signature algorithm and unique IDs are skipped.
 */
internal fun Asn1Parser.parseTbsCertificate() =
    sequence {
        // The optional version field [0] is consumed, and its value is ignored.
        optional { tag(Asn1Spec.ContextSpecific(0)) {} }
        val serialNumber = integer()
        algorithmIdentifier()
        val issuerNameData = raw { x520Name() }
        val issuerName = X520Name(issuerNameData.first, issuerNameData.second)
        val validity = validity()
        val subjectNameData = raw { x520Name() }
        val subjectName = X520Name(subjectNameData.first, subjectNameData.second)
        // The public key is decoded from the raw bytes of the whole SubjectPublicKeyInfo sequence
        val subjectPublicKeyInfo = raw { sequence {} }.first.toPublicKey()
        // The optional issuer [1] and subject [2] unique IDs are skipped. Fields must be read in
        // certificate order.
        optional { bitString(Asn1Spec.ContextSpecific(1)) {} }
        optional { bitString(Asn1Spec.ContextSpecific(2)) {} }
        // Extensions [3] are optional. If they are absent, an empty list is stored.
        val extensions = optional { tag(Asn1Spec.ContextSpecific(3)) { x509Extensions() } }

        Asn1TbsCertificate(
            serialNumber = serialNumber,
            issuerName = issuerName,
            subjectName = subjectName,
            validity = validity,
            subjectPublicKeyInfo = subjectPublicKeyInfo,
            extensions = extensions ?: emptyList(),
        )
    }
