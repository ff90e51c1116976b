/*
 * Tests SMimeHandler's decryption, signature checks and file-type parsing on CMS structures built
 * here from two fresh RSA key pairs. The sender's private key signs, and the user's certificate is
 * the recipient of the envelope that the user's private key opens. The helpers nest in the order
 * such documents arrive, signed inside enveloped. Each helper call makes a new self-signed
 * certificate from the same key pair. The third test adds the BouncyCastle provider to the
 * JVM-wide provider list before it builds its mail.
 */
package com.ibm.ega.android.common.smime

import com.ibm.ega.android.common.errors.SignatureVerificationException
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.math.BigInteger
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.Security
import java.util.Date
import java.util.Properties
import javax.mail.Session
import javax.mail.internet.MimeBodyPart
import javax.mail.internet.MimeMessage
import org.bouncycastle.asn1.x500.X500Name
import org.bouncycastle.cert.jcajce.JcaCertStore
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder
import org.bouncycastle.cms.CMSAlgorithm
import org.bouncycastle.cms.CMSException
import org.bouncycastle.cms.CMSEnvelopedDataGenerator
import org.bouncycastle.cms.CMSProcessableByteArray
import org.bouncycastle.cms.CMSSignedDataGenerator
import org.bouncycastle.cms.jcajce.JcaSignerInfoGeneratorBuilder
import org.bouncycastle.cms.jcajce.JceCMSContentEncryptorBuilder
import org.bouncycastle.cms.jcajce.JceKeyTransRecipientInfoGenerator
import org.bouncycastle.jce.provider.BouncyCastleProvider
import org.bouncycastle.mail.smime.SMIMESignedGenerator
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder
import org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

/**
 * A document the way the insurance sends it: signed by the sender, then enveloped for the user.
 */
class SMimeHandlerTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own key pairs.
     */
    private val sender = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
    private val user = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
    private val content = "Befundbericht".toByteArray()

    /**
     * Self-signed: issuer and subject are the same name, and the certificate is signed with its
     * own private key. It is valid from 60_000 ms before creation to 3_600_000 ms after, so it is
     * already valid when used.
     */
    private fun certificate(keyPair: KeyPair, name: String) = JcaX509CertificateConverter().getCertificate(
        JcaX509v3CertificateBuilder(
            X500Name("CN=$name"), BigInteger.ONE, Date(System.currentTimeMillis() - 60_000),
            Date(System.currentTimeMillis() + 3_600_000), X500Name("CN=$name"), keyPair.public
        ).build(JcaContentSignerBuilder("SHA256withRSA").build(keyPair.private))
    )

    /**
     * The true flag puts the content inside the structure. The signer's certificate is included so
     * the verifier can find the public key in the structure itself.
     */
    private fun signed(bytes: ByteArray): ByteArray {
        val senderCertificate = certificate(sender, "sender")
        val generator = CMSSignedDataGenerator()
        generator.addSignerInfoGenerator(
            JcaSignerInfoGeneratorBuilder(JcaDigestCalculatorProviderBuilder().build())
                .build(JcaContentSignerBuilder("SHA256withRSA").build(sender.private), senderCertificate)
        )
        generator.addCertificates(JcaCertStore(listOf(senderCertificate)))
        return generator.generate(CMSProcessableByteArray(bytes), true).encoded
    }

    /**
     * The content is encrypted with AES-256-CBC under a content key that is wrapped for the public
     * key in the user's certificate.
     */
    private fun enveloped(bytes: ByteArray): ByteArray {
        val generator = CMSEnvelopedDataGenerator()
        generator.addRecipientInfoGenerator(JceKeyTransRecipientInfoGenerator(certificate(user, "user")))
        return generator.generate(
            CMSProcessableByteArray(bytes), JceCMSContentEncryptorBuilder(CMSAlgorithm.AES256_CBC).build()
        ).encoded
    }

    @Test
    fun aSignedAndEnvelopedDocumentIsDecryptedAndVerified() {
        // The decrypted bytes are the whole signed structure, which verifyDocument then checks and
        // unwraps back to the content.
        val decrypted = SMimeHandler.decryptDocument(ByteArrayInputStream(enveloped(signed(content))), user.private)

        assertArrayEquals(content, SMimeHandler.verifyDocument(decrypted))
    }

    @Test(expected = CMSException::class)
    fun aTamperedDocumentFailsVerification() {
        // Finds where the full content bytes start inside the encoding, searching from the first
        // byte equal to the content's first byte.
        val signed = signed(content)
        // flip one byte of the signed content inside the CMS structure
        val index = signed.indexOfFirst { it == content[0] }.let { start ->
            (start until signed.size - content.size).first { i -> content.indices.all { signed[i + it] == content[it] } }
        }
        // Raising one content byte by one changes what was signed but keeps the structure
        // parseable, so the failure has to come from the signature check.
        signed[index] = (signed[index] + 1).toByte()

        SMimeHandler.verifyDocument(signed)
    }

    @Test
    fun aSignedContainerOrMailWithoutSignersFailsVerification() {
        assertThrows(SignatureVerificationException::class.java) {
            // With no signer info generator added, the result holds content but no signers.
            // verifyDocument must refuse it rather than accept a structure with nothing to check.
            SMimeHandler.verifyDocument(CMSSignedDataGenerator().generate(CMSProcessableByteArray(content), true).encoded)
        }
        // the mail validator asks for the provider by name, as the phone has it
        Security.addProvider(BouncyCastleProvider())
        // A multipart signed mail from a generator with no signers, so it carries no signature.
        // saveChanges sets the MIME headers before the message is written out.
        val mail = MimeMessage(Session.getInstance(Properties())).apply {
            setContent(SMIMESignedGenerator().generate(MimeBodyPart().apply { setText("Befundbericht") }))
            saveChanges()
        }
        assertThrows(SignatureVerificationException::class.java) {
            // The sender certificate is offered as the one to trust, but with no signer in the
            // mail there is nothing for it to match.
            SMimeHandler.verifyMail(ByteArrayOutputStream().also { mail.writeTo(it) }.toByteArray(), listOf(certificate(sender, "sender")))
        }
    }

    @Test
    fun theFileTypeIsTakenFromAQuotedAttachmentFilename() {
        // Headers, an empty line, then the body. The quoted filename is followed by another
        // parameter, so the expected pdf shows that the extension ends at the closing quote.
        val mime = "Content-Disposition: attachment; filename=\"befund.pdf\"; size=13\r\n\r\nBefundbericht"

        assertEquals("pdf", SMimeHandler.parseExtension(mime.toByteArray()))
    }
}
