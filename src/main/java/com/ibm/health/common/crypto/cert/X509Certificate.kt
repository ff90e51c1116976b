package com.ibm.health.common.crypto.cert

import com.ibm.health.common.crypto.asn1.Asn1Signature
import com.ibm.health.common.crypto.key.PublicKey
import com.ibm.health.common.crypto.sign.finish
import com.ibm.health.common.datetime.ZonedDateTime
import java.security.GeneralSecurityException

/**
 * A DER encoded X.509 certificate. Parsing runs at construction, so invalid bytes make the
 * constructor throw [GeneralSecurityException]. Certificates are equal when their encodings are.
 */
class X509Certificate(encoded: ByteArray) {
    private val encoded: ByteArray = encoded.copyOf()
    private val asn1: Asn1X509Certificate = parseDerEncodedCertificate(this.encoded)

    val serialNumber: ByteArray get() = asn1.tbsCertificate.serialNumber.copyOf()
    val subject: X520Name get() = asn1.tbsCertificate.subjectName
    val issuer: X520Name get() = asn1.tbsCertificate.issuerName
    val notBefore: ZonedDateTime get() = asn1.tbsCertificate.validity.notBefore
    val notAfter: ZonedDateTime get() = asn1.tbsCertificate.validity.notAfter
    val publicKey: PublicKey get() = asn1.tbsCertificate.subjectPublicKeyInfo
    val extensions: List<X509Extension> get() = asn1.tbsCertificate.extensions
    val signature: Asn1Signature get() = asn1.signature

    /** A root certificate issues itself. */
    val isRoot: Boolean get() = subject == issuer

    fun toByteArray(): ByteArray = encoded.copyOf()

    /** Throws unless [issuerCertificate] is named as this certificate's issuer. */
    fun checkName(issuerCertificate: X509Certificate) {
        if (issuer != issuerCertificate.subject) {
            throw X509ValidationException("Issuer name doesn't match the issuing certificate's subject")
        }
    }

    /** Throws unless [issuerCertificate]'s key verifies this certificate's signature. */
    suspend fun checkSignature(issuerCertificate: X509Certificate) {
        signature.spec.verifier(issuerCertificate.publicKey).finish(asn1.tbsCertificateData, signature.signatureData)
    }

    /** Throws unless [time] lies within the validity period (both ends included). */
    fun checkValidity(time: ZonedDateTime) {
        if (time.isBefore(notBefore) || time.isAfter(notAfter)) {
            throw X509ValidationException("Certificate is not valid at $time")
        }
    }

    override fun equals(other: Any?): Boolean = other is X509Certificate && other.encoded.contentEquals(encoded)

    override fun hashCode(): Int = encoded.contentHashCode()
}

/** A certificate or certificate chain failed a check. */
open class X509ValidationException(message: String? = null, cause: Throwable? = null) :
    GeneralSecurityException(message, cause)
