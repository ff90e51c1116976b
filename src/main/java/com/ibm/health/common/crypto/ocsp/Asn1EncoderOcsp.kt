/*
 * Builds an encoded OCSP request that asks about one subject certificate. createAsn1OcspRequest
 * maps the hash spec to its algorithm OID and hashes the issuer's subject name and EC public key
 * coordinates; any other key type raises GeneralSecurityException. encodeAsn1OcspRequest writes
 * the outer sequences, and the request extension writes the single Request with its CertID, so all
 * hashing is done before encoding starts.
 */
package com.ibm.health.common.crypto.ocsp

import com.ibm.health.common.crypto.asn1.Asn1Encoder
import com.ibm.health.common.crypto.asn1.Asn1Oid
import com.ibm.health.common.crypto.asn1.encodeAsn1
import com.ibm.health.common.crypto.asn1.sha1Identifier
import com.ibm.health.common.crypto.asn1.sha256Identifier
import com.ibm.health.common.crypto.asn1.sha384Identifier
import com.ibm.health.common.crypto.asn1.sha512Identifier
import com.ibm.health.common.crypto.cert.X509Certificate
import com.ibm.health.common.crypto.hash.BuiltInHashSpec
import com.ibm.health.common.crypto.hash.Sha1Spec
import com.ibm.health.common.crypto.hash.ShaSpec
import com.ibm.health.common.crypto.hash.finish
import com.ibm.health.common.crypto.key.EcPublicKey

import java.security.GeneralSecurityException

/**
 * Creates an OCSP request for the given subject [X509Certificate] using a CA
 * [issuer] [X509Certificate] and a specified [BuiltInHashSpec].
 */
@Throws(GeneralSecurityException::class)
internal suspend fun createAsn1OcspRequest(
    subject: X509Certificate,
    issuer: X509Certificate,
    hashSpec: BuiltInHashSpec
): ByteArray {
    val hash = hashSpec.create()
    // Look up hash OID
    val hashOid = when (hashSpec) {
        // There is no else branch, so this when must cover every BuiltInHashSpec, and adding a
        // spec breaks compilation here until its OID is mapped.
        ShaSpec.Sha256 -> sha256Identifier
        ShaSpec.Sha384 -> sha384Identifier
        ShaSpec.Sha512 -> sha512Identifier
        Sha1Spec -> sha1Identifier
    }
    // Hash issuer name
    val issuerNameHash = hash.finish(issuer.subject.toByteArray())
    // Hash issuer public key
    val issuerKeyHash = hash.finish(
        issuer.publicKey
            .let { it as? EcPublicKey }
            ?.rawCoordinates
            ?: throw GeneralSecurityException("Only `EcPublicKey` currently supported")
    )
    // The subject contributes only its serial number, while the name and key hashes identify the
    // issuer.
    return encodeAsn1OcspRequest(hashOid, issuerNameHash, issuerKeyHash, subject.serialNumber)
}

private fun encodeAsn1OcspRequest(
    hashOid: Asn1Oid,
    issuerNameHash: ByteArray,
    issuerKeyHash: ByteArray,
    serialNumber: ByteArray
): ByteArray = encodeAsn1 {
    // These three sequences are the request, its body and the request list, which holds exactly
    // one entry; the optional version, requestor and extensions are omitted.
    writeSequence {
        writeSequence {
            writeSequence {
                request(hashOid, issuerNameHash, issuerKeyHash, serialNumber)
            }
        }
    }
}

private fun Asn1Encoder.request(
    hashOid: Asn1Oid,
    issuerNameHash: ByteArray,
    issuerKeyHash: ByteArray,
    serialNumber: ByteArray
) {
    writeSequence {
        // This is the CertID: hash algorithm, issuer name hash, issuer key hash and serial number,
        // in this fixed order.
        writeSequence {
            writeSequence {
                writeOid(hashOid)
                // The algorithm parameters are written as an explicit NULL.
                writeNull()
            }
            writeOctetString(issuerNameHash)
            writeOctetString(issuerKeyHash)
            writeInt(serialNumber)
        }
    }
}
