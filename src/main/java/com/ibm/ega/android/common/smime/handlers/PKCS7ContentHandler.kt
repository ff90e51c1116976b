/*
 * Content handlers for the four PKCS#7 MIME types of S/MIME. The abstract base declares one
 * flavour per MIME type, hands out the raw stream on read and writes body parts, bytes, streams or
 * BouncyCastle streaming processors; each subclass only supplies its MIME type and description.
 */
package com.ibm.ega.android.common.smime.handlers

import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import javax.activation.ActivationDataFlavor
import javax.activation.DataSource
import javax.mail.MessagingException
import javax.mail.internet.MimeBodyPart
import org.bouncycastle.mail.smime.SMIMEStreamingProcessor

/**
 * Content handler for the PKCS#7 parts of S/MIME messages, on the android-activation flavour API.
 */
abstract class PKCS7ContentHandler(mimeType: String, description: String) : BaseContentHandler() {

    override val dataFlavors: Array<ActivationDataFlavor> =
        arrayOf(ActivationDataFlavor(MimeBodyPart::class.java, mimeType, description))

    /**
     * Reading does no parsing: the caller gets the data source's stream, or null when there is no
     * source.
     */
    override fun getContent(ds: DataSource?): Any? = ds?.inputStream

    override fun writeTo(obj: Any?, mimeType: String?, os: OutputStream?) {
        try {
            // With a null output stream, byte arrays and input streams are silently not written;
            // any other object type ends in an IOException.
            when (obj) {
                is MimeBodyPart -> obj.writeTo(os)
                is ByteArray -> os?.write(obj)
                is InputStream -> obj.copyTo(os ?: return)
                is SMIMEStreamingProcessor -> obj.write(os)
                else -> throw IOException("unknown object in writeTo $obj")
            }
        } catch (e: MessagingException) {
            // MessagingException is rewrapped so callers only see IOException, with the cause
            // kept.
            throw IOException(e.message, e)
        }
    }
}

class pkcs7_mime : PKCS7ContentHandler("application/pkcs7-mime", "Encrypted Data")

class pkcs7_signature : PKCS7ContentHandler("application/pkcs7-signature", "Signature")

class x_pkcs7_mime : PKCS7ContentHandler("application/x-pkcs7-mime", "Encrypted Data")

class x_pkcs7_signature : PKCS7ContentHandler("application/x-pkcs7-signature", "Signature")
