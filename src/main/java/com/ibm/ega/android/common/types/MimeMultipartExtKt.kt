/*
 * Pairs each signer of an S/MIME signed multipart with the certificate in the message's own
 * certificate store whose issuer and serial number match that signer's identifier. Parsing can
 * throw MessagingException or CMSException, and a signer without a matching certificate makes
 * first() throw NoSuchElementException.
 */
package com.ibm.ega.android.common.types

import javax.mail.MessagingException
import javax.mail.internet.MimeMultipart
import kotlin.Pair
import org.bouncycastle.asn1.cms.IssuerAndSerialNumber
import org.bouncycastle.cert.X509CertificateHolder
import org.bouncycastle.cms.CMSException
import org.bouncycastle.cms.SignerInformation
import org.bouncycastle.mail.smime.SMIMESigned
import org.bouncycastle.util.Selector

/** Extracts pair of signer info and holder. */
@Throws(MessagingException::class, CMSException::class)
internal fun MimeMultipart.extractCertificates(): List<Pair<SignerInformation, X509CertificateHolder>> {
    val sMIMESigned = SMIMESigned(this)
    val certStore = sMIMESigned.certificates
    return sMIMESigned.signerInfos.map { signerInfo ->
        val certificateHolder = certStore.getMatches(object : Selector<X509CertificateHolder> {
            override fun clone(): Any = this

            // A null candidate never matches.
            override fun match(obj: X509CertificateHolder?): Boolean = obj?.let {
                val issuerSerialNumber = IssuerAndSerialNumber(obj.toASN1Structure())
                // Both the issuer name and the serial number must equal the signer identifier's
                // values.
                issuerSerialNumber.name == signerInfo.sid.issuer
                        && issuerSerialNumber.serialNumber.value == signerInfo.sid.serialNumber
            } ?: false
        }).filterIsInstance<X509CertificateHolder>().first()
        signerInfo to certificateHolder
    }
}
