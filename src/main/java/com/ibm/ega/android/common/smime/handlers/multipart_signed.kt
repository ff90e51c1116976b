/*
 * Content handler for multipart/signed parts: reading parses the data source into a MimeMultipart,
 * and writing accepts the same object kinds as the PKCS#7 handlers, with a MimeMultipart in place
 * of a single body part. MessagingException is rewrapped as IOException on write.
 */
package com.ibm.ega.android.common.smime.handlers

import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import javax.activation.ActivationDataFlavor
import javax.activation.DataSource
import javax.mail.MessagingException
import javax.mail.internet.MimeMultipart
import org.bouncycastle.mail.smime.SMIMEStreamingProcessor

class multipart_signed : BaseContentHandler() {
    companion object {
        private val signedFlavor = ActivationDataFlavor(MimeMultipart::class.java, "multipart/signed", "Multipart Signed")
    }

    override val dataFlavors: Array<ActivationDataFlavor> = arrayOf(signedFlavor)

    override fun getContent(ds: DataSource?): Any? {
        try {
            return MimeMultipart(ds)
        } catch (ex: MessagingException) {
            // A source that cannot be parsed as multipart yields null instead of an exception, so
            // callers have to check for null.
            return null
        }
    }

    override fun writeTo(obj: Any?, mimeType: String?, os: OutputStream?) {
        try {
            when (obj) {
                is MimeMultipart -> obj.writeTo(os)
                is ByteArray -> os?.write(obj)
                is InputStream -> obj.copyTo(os ?: return)
                is SMIMEStreamingProcessor -> obj.write(os)
                else -> throw IOException("unknown object in writeTo $obj")
            }
        } catch (e: MessagingException) {
            throw IOException(e.message, e)
        }
    }
}
