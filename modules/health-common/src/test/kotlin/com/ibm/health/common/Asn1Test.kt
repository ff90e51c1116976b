/*
 * Checks the ASN.1 DER encoder and parser, OID encoding, UTC and generalized time handling, and
 * X.509 certificate and key parsing. Expected bytes are written as spaced hex and turned into
 * arrays by hex. Certificates and keys are made at run time with JCA and Bouncy Castle, so the
 * parser reads encodings produced by another library.
 */
package com.ibm.health.common

import com.ibm.health.common.crypto.asn1.Asn1Encoder
import com.ibm.health.common.crypto.asn1.Asn1Oid
import com.ibm.health.common.crypto.asn1.Asn1Parser
import com.ibm.health.common.crypto.asn1.encodeAsn1
import com.ibm.health.common.crypto.cert.X509Certificate
import com.ibm.health.common.crypto.cert.X509ValidationException
import com.ibm.health.common.crypto.cert.parseDerEncodedCertificate
import com.ibm.health.common.crypto.key.EcKeySpec
import com.ibm.health.common.crypto.key.EcPublicKey
import com.ibm.health.common.crypto.key.RsaKeySpec
import com.ibm.health.common.crypto.key.getPublicKeySpecFromSpki
import com.ibm.health.common.datetime.ZonedDateTime
import kotlinx.coroutines.runBlocking
import org.bouncycastle.asn1.x500.X500Name
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import java.math.BigInteger
import java.security.GeneralSecurityException
import java.security.KeyPairGenerator
import java.util.Date

class Asn1Test {
    /**
     * Drops spaces and reads each pair of hex digits as one byte.
     */
    private fun hex(s: String) = s.replace(" ", "").chunked(2).map { it.toInt(16).toByte() }.toByteArray()

    @Test
    fun `integers and lengths use the shortest DER form`() {
        // DER integers use the fewest two's complement bytes. So 128 needs a leading zero byte to
        // stay positive, -129 needs two bytes, and 0 still takes one content byte.
        assertArrayEquals(hex("02 02 00 80"), encodeAsn1 { writeInt(128) })
        assertArrayEquals(hex("02 02 FF 7F"), encodeAsn1 { writeInt(-129) })
        assertArrayEquals(hex("02 01 00"), encodeAsn1 { writeInt(0) })
        // A length of 300 is over 127, so the long form is used; copyOf(4) compares only the tag
        // and length header.
        assertArrayEquals(hex("04 82 01 2C"), encodeAsn1 { writeOctetString(ByteArray(300)) }.copyOf(4))
    }

    @Test
    fun `object identifiers encode their arcs in base 128`() {
        // In DER the first two arcs share one byte, and large arcs are split into 7-bit groups.
        assertArrayEquals(hex("2A 86 48 86 F7 0D"), Asn1Oid("1.2.840.113549").encodedValue)
    }

    @Test
    fun `printable strings reject empty and non-printable text`() {
        assertFalse(Asn1Encoder().isPrintableString(""))
        // The umlaut and sharp s lie outside the PrintableString character set, so writing throws.
        assertThrows(IllegalArgumentException::class.java) { encodeAsn1 { writePrintableString("Grüße") } }
    }

    @Test
    fun `times written by the encoder read back in UTC`() {
        val time = ZonedDateTime.parse("2024-02-29T23:59:58Z")
        val utc = encodeAsn1 { writeUtcTime(time) }
        // Skips the two-byte tag and length header. UTCTime has a two-digit year, and the leap day
        // must survive the round trip.
        assertEquals("240229235958Z", String(utc, 2, utc.size - 2))
        assertTrue(Asn1Parser(utc).utcTime().isSame(time))
        val generalized = encodeAsn1 { writeGeneralizedTime(time) }
        assertTrue(Asn1Parser(generalized).generalizedTime().isSame(time))
    }

    @Test
    fun `parses a certificate, its key and checks its signature and validity`() = runBlocking<Unit> {
        val keyPair = KeyPairGenerator.getInstance("EC").apply { initialize(256) }.generateKeyPair()
        val name = X500Name("CN=Test CA, O=Health, SERIALNUMBER=77")
        // Self-signed: one name serves as both subject and issuer, and the key pair signs its own
        // certificate, which makes it a root.
        val encoded = JcaX509v3CertificateBuilder(
            name, BigInteger.valueOf(4242), Date(1_700_000_000_000), Date(1_900_000_000_000), name, keyPair.public,
        ).build(JcaContentSignerBuilder("SHA256withECDSA").build(keyPair.private)).encoded

        val certificate = X509Certificate(encoded)
        assertEquals("Test CA", certificate.subject.commonName)
        assertEquals("77", certificate.subject.serialNumber)
        // The serial is compared as BigInteger's minimal two's complement bytes.
        assertArrayEquals(BigInteger.valueOf(4242).toByteArray(), certificate.serialNumber)
        assertEquals(EcKeySpec.NistP256secp256r1, (certificate.publicKey as EcPublicKey).spec)
        assertTrue(certificate.isRoot)
        // No result is asserted here; the test passes as long as these calls do not throw.
        certificate.checkName(certificate)
        certificate.checkSignature(certificate)
        certificate.checkValidity(ZonedDateTime.parse("2025-01-01T00:00:00Z"))
        // The two checked times fall inside and after the validity window set above.
        assertThrows(X509ValidationException::class.java) {
            certificate.checkValidity(ZonedDateTime.parse("2031-01-01T00:00:00Z"))
        }
        // The signature is the last field of a certificate, so changing a byte near the end alters
        // the signature, and parsing or checking against the genuine issuer must throw.
        val tampered = encoded.copyOf().also { it[it.size - 3] = (it[it.size - 3] + 1).toByte() }
        assertThrows(GeneralSecurityException::class.java) {
            runBlocking { X509Certificate(tampered).checkSignature(certificate) }
        }
    }

    @Test
    fun `reads key specs from SubjectPublicKeyInfo and rejects garbage`() {
        val rsa = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
        // PublicKey.encoded is the SubjectPublicKeyInfo form, from which the 2048-bit size is
        // read.
        assertEquals(RsaKeySpec(2048), rsa.public.encoded.getPublicKeySpecFromSpki())
        // Four bytes do not form a certificate; the error must be a GeneralSecurityException.
        assertThrows(GeneralSecurityException::class.java) { parseDerEncodedCertificate(hex("30 05 02 01")) }
    }
}
