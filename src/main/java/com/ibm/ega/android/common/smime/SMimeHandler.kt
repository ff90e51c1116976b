/*
 * Provides S/MIME operations on raw message bytes: parsing mail, decrypting CMS enveloped data
 * with a private key, checking signatures on mail and on bare CMS documents, and matching the
 * signer certificate's e-mail address against the sender. The object's initializer registers the
 * content handlers in the default mailcap command map, and it runs on first access to any member,
 * before that member parses any MIME content. verifyMail delegates to SignedMailValidator with
 * CompatiblePKIXCertPathReviewer, so a lone signer certificate gets its chain built from the
 * supplied list. Each parsing method creates a fresh Session with empty properties.
 */
package com.ibm.ega.android.common.smime

import com.ibm.ega.android.common.errors.SignatureOwnershipException
import com.ibm.ega.android.common.errors.SignatureVerificationException
import com.ibm.ega.android.common.smime.handlers.HtmlTextContentHandler
import com.ibm.ega.android.common.smime.handlers.MultipartMixedContentHandler
import com.ibm.ega.android.common.smime.handlers.RFC822MessageContentHandler
import com.ibm.ega.android.common.smime.handlers.TextContentHandler
import com.ibm.ega.android.common.smime.handlers.XmlTextContentHandler
import com.ibm.ega.android.common.smime.handlers.multipart_signed
import com.ibm.ega.android.common.smime.handlers.pkcs7_mime
import com.ibm.ega.android.common.smime.handlers.pkcs7_signature
import com.ibm.ega.android.common.smime.handlers.x_pkcs7_mime
import com.ibm.ega.android.common.smime.handlers.x_pkcs7_signature
import com.ibm.ega.android.common.types.extractSubject
import com.ibm.health.common.logging.Lumber

import java.io.ByteArrayInputStream
import java.io.InputStream
import java.security.AccessController
import java.security.PrivateKey
import java.security.PrivilegedAction
import java.security.cert.CertStore
import java.security.cert.CollectionCertStoreParameters
import java.security.cert.PKIXParameters
import java.security.cert.TrustAnchor
import java.security.cert.X509Certificate
import java.util.Collections
import java.util.Locale
import java.util.Properties

import javax.activation.CommandMap
import javax.activation.MailcapCommandMap
import javax.mail.Session
import javax.mail.internet.InternetAddress
import javax.mail.internet.MimeMessage
import javax.mail.internet.MimeMultipart

import org.bouncycastle.asn1.x500.style.BCStyle
import org.bouncycastle.asn1.cms.IssuerAndSerialNumber
import org.bouncycastle.cert.X509CertificateHolder
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter
import org.bouncycastle.cms.CMSEnvelopedDataParser
import org.bouncycastle.cms.CMSSignedDataParser
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder
import org.bouncycastle.cms.jcajce.JceKeyTransEnvelopedRecipient
import org.bouncycastle.jce.provider.BouncyCastleProvider
import org.bouncycastle.i18n.ErrorBundle
import org.bouncycastle.mail.smime.SMIMEEnvelopedParser
import org.bouncycastle.mail.smime.SMIMESigned
import org.bouncycastle.mail.smime.validator.SignedMailValidator
import org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder
import org.bouncycastle.util.Selector

object SMimeHandler {

    init {
        // Keys are MIME types; values are the handler classes that the activation framework
        // creates by class name.
        val handlers = mapOf(
                "application/pkcs7-signature" to pkcs7_signature::class,
                "application/pkcs7-mime" to pkcs7_mime::class,
                "application/x-pkcs7-signature" to x_pkcs7_signature::class,
                "application/x-pkcs7-mime" to x_pkcs7_mime::class,
                "multipart/signed" to multipart_signed::class,
                "multipart/mixed" to MultipartMixedContentHandler::class,
                "message/rfc822" to RFC822MessageContentHandler::class,
                "text/plain" to TextContentHandler::class,
                "text/html" to HtmlTextContentHandler::class,
                "text/xml" to XmlTextContentHandler::class,
                "application/xml" to XmlTextContentHandler::class
        )

        val cmdMap = CommandMap.getDefaultCommandMap() as MailcapCommandMap

        handlers.entries.forEach {
            // Each entry becomes a line such as text/plain;; x-java-content-handler= followed by
            // the qualified name of TextContentHandler.
            cmdMap.addMailcap("${it.key};; x-java-content-handler=${it.value.qualifiedName}")
        }

        // The changed map is installed as the process-wide default inside a privileged block, so
        // later MIME parsing picks up these handlers.
        AccessController.doPrivileged(PrivilegedAction<Any?> {
            CommandMap.setDefaultCommandMap(cmdMap)
            null
        })
    }

    fun verifyOwnership(
        senderMailAddress: String?,
        messageDecrypted: MimeMultipart
    ) {
        try {
            // isNullOrBlank also smart-casts senderMailAddress to non-null for the comparison
            // below.
            if (senderMailAddress.isNullOrBlank()) throw SignatureOwnershipException.MissingSenderMailAddressInHeaderException
            val signedMail = SMIMESigned(messageDecrypted)
            val signers = signedMail.signerInfos.signers

            val senderCertificateHolder =
                signers
                    .flatMap { signer ->
                        signedMail.certificates.getMatches(
                            object : Selector<X509CertificateHolder> {
                                override fun match(item: X509CertificateHolder?): Boolean {
                                    if (item == null) return false
                                    // Reads the certificate's own issuer name and serial number,
                                    // so a certificate matches when both equal the signer's id.
                                    val issuerSerialNumber = IssuerAndSerialNumber(item.toASN1Structure())
                                    return issuerSerialNumber
                                        .name == signer.sid.issuer &&
                                            issuerSerialNumber.serialNumber.value == signer.sid.serialNumber
                                }

                                override fun clone(): Any = this
                            })
                    }.filterIsInstance<X509CertificateHolder>()

            // Collects the E (email address) attributes from the subject of each matched
            // certificate; a subject with two E entries yields two addresses.
            val senderCertificate =
                senderCertificateHolder.flatMap { JcaX509CertificateConverter().getCertificate(it).extractSubject().getRDNs(BCStyle.E).map { rdN -> rdN.typesAndValues.toList() } }

            val mailAddresses = senderCertificate
                .flatten()
                .mapNotNull { it.value?.toString() }

            if (mailAddresses.isEmpty()) throw SignatureOwnershipException.MissingSenderMailAdressInCertificateException
            if (mailAddresses.size > 1) Lumber.w("More than one sender mail address found")

            if (!mailAddresses
                    .any { it.uppercase(Locale.ROOT) == senderMailAddress.uppercase(Locale.ROOT) })
                throw SignatureOwnershipException.SenderMailAddressMismatch
        } catch (t: Throwable) {
            // Every failure, including the ownership exceptions thrown above, is logged and
            // rethrown unchanged.
            Lumber.e(t, "Signer certificate does not match with the email sender")
            throw t
        }
    }

    fun verifyDocument(decryptedDocument: ByteArray): ByteArray {
        // The parser streams the signed data, so the content has to be consumed before the signer
        // infos can be read.
        val p7b =
            CMSSignedDataParser(JcaDigestCalculatorProviderBuilder().setProvider(securityProvider).build(), decryptedDocument)
        // Write the content into a single byte array
        val content = p7b.signedContent.contentStream.readBytes()
        // Consumes any remaining bytes so the parser can finish its digests and expose the signer
        // infos.
        p7b.signedContent.drain()

        val infos = p7b.signerInfos
        val signers = infos.signers

        // Fails when there are no signers, when a signer has no X.509 certificate in the embedded
        // store, or when its signature does not verify against the first matching certificate.
        val isUnverifiable = signers.isEmpty() || signers.any { signer ->
            val certCollection = p7b.certificates.getMatches(signer.sid)
            (certCollection.firstOrNull() as? X509CertificateHolder)?.let { JcaSimpleSignerInfoVerifierBuilder().build(it) }?.let { signer.verify(it) } != true
        }
        if (isUnverifiable) throw SignatureVerificationException()
        return content
    }

    fun verifyMail(
        decryptedMessage: ByteArray,
        certChain: List<X509Certificate>,
        sender: String? = null,
        validate: (SignedMailValidator.ValidationResult) -> Boolean = { it.isValidSignature }
    ) {
        val session = Session.getInstance(Properties())
        //filter self signed certificate as trust anchor for validation
        val trustAnchors = certChain
            .filter { it.issuerX500Principal == it.subjectX500Principal }
            .map { TrustAnchor(it, null) }
            .toSet()
        // Every certificate in the chain, self-signed or not, goes into a collection store, which
        // the path reviewer searches for issuers.
        val certStore = CertStore.getInstance("Collection", CollectionCertStoreParameters(certChain))
        // PKIXParameters rejects an empty anchor set, so a certChain without a self-signed
        // certificate makes this line throw.
        val params = PKIXParameters(trustAnchors)
        params.addCertStore(certStore)
        val message = MimeMessage(session, ByteArrayInputStream(decryptedMessage))
        if (sender != null)
            // A supplied sender replaces any Sender header before validation.
            message.setHeader("Sender",  sender)
        // The validator is given the reviewer class rather than an instance, and uses it to check
        // each signer's certificate path.
        val signedMailValidator = SignedMailValidator(
            message,
            params,
            CompatiblePKIXCertPathReviewer::class.java
        )
        val signers = signedMailValidator.signerInformationStore.signers
        val results = signers
            .map { signedMailValidator.getValidationResult(it) }
        // By default a signer passes if its signature is valid; a caller can pass a stricter
        // predicate. A message with no signers also fails.
        if (signers.isEmpty() || !results.all { validate(it) }) {
            results.forEach { result ->
                result.errors.forEach { any ->
                    if (any is ErrorBundle) {
                        // Only errors that are ErrorBundles are logged, using their detail text in
                        // the US locale.
                        Lumber.e(any.getDetail(Locale.US))
                    }
                }
            }
            throw SignatureVerificationException()
        }
    }

    fun parseCmsMail(encryptedMessage: ByteArray): MimeMultipart {
        val session = Session.getInstance(Properties())
        val mailInput = MimeMessage(session, ByteArrayInputStream(encryptedMessage))
        // The cast assumes a multipart top-level body; any other content type raises
        // ClassCastException.
        return mailInput.content as MimeMultipart
    }

    fun parseSender(encryptedMessage: String): InternetAddress? {
        val session = Session.getInstance(Properties())
        // Returns the first From address, or null when there is none or it is not an
        // InternetAddress.
        val mailInput = MimeMessage(session, ByteArrayInputStream(encryptedMessage.toByteArray()))
        return mailInput.from?.firstOrNull() as? InternetAddress
    }

    fun parseCmsDocument(cmsBytes: ByteArray): ByteArrayInputStream {
        val session = Session.getInstance(Properties())
        val mailInput = MimeMessage(session, ByteArrayInputStream(cmsBytes))
        // Returns the message body as raw bytes, with no transfer decoding.
        return mailInput.rawInputStream as ByteArrayInputStream
    }

    fun parseExtension(mimeMessageRaw: ByteArray): String? {
        val session = Session.getInstance(Properties())
        val mailInput = MimeMessage(session, ByteArrayInputStream(mimeMessageRaw))
        // Takes the first header whose value contains "attachment" and pulls out the filename's
        // extension: attachment; filename="report.final.pdf" gives pdf. A filename without a dot
        // gives the whole name. A matching header without filename= gives the extension worked out
        // from its value up to the first semicolon.
        return Collections.list(mailInput.allHeaders)
            .firstOrNull { it.value.contains("attachment") }
            ?.value
            ?.substringAfter("filename=")
            ?.substringBefore(";")
            ?.trim()
            ?.trim('"')
            ?.substringAfterLast(".")
    }

    fun decryptDocument(
        encryptedBytes: InputStream,
        privateKey: PrivateKey
    ): ByteArray {
        return decrypt(CMSEnvelopedDataParser(encryptedBytes), privateKey)
    }

    fun decryptMail(
        encryptedMessage: InputStream,
        privateKey: PrivateKey
    ): ByteArray {
        val session = Session.getInstance(Properties())
        val mailInput = MimeMessage(session, encryptedMessage)
        // The MIME message is parsed first, and its enveloped body is then passed to the shared
        // decrypt.
        return decrypt(SMIMEEnvelopedParser(mailInput), privateKey)
    }

    private fun decrypt(
        envelopedData: CMSEnvelopedDataParser,
        privateKey: PrivateKey
    ): ByteArray {
        val exceptions = mutableListOf<Exception>()
        // Each recipient is tried with the same key. The first one that decrypts returns from
        // decrypt at once, through a non-local return out of forEach.
        envelopedData.recipientInfos.recipients.forEach {
            try {
                return it.getContent(JceKeyTransEnvelopedRecipient(privateKey))
            } catch (e: Exception) {
                exceptions.add(e)
            }
        }
        // If every recipient failed, the first failure is rethrown. With no recipients at all,
        // first() throws NoSuchElementException.
        throw exceptions.first()
    }
}

/**
 * Created once, on first use, and shared by both smime files for digests, signature checks and
 * path building.
 */
internal val securityProvider: BouncyCastleProvider by lazy { BouncyCastleProvider() }
