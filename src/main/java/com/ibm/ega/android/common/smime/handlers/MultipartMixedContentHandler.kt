/*
 * Turns a multipart/mixed data source into a MimeMultipart and writes a Multipart back out.
 * JavaMail's MessagingException is wrapped in IOException, the only checked exception the handler
 * methods declare.
 */
package com.ibm.ega.android.common.smime.handlers

import java.io.IOException
import java.io.OutputStream

import javax.activation.ActivationDataFlavor
import javax.activation.DataSource
import javax.mail.MessagingException
import javax.mail.Multipart
import javax.mail.internet.MimeMultipart

class MultipartMixedContentHandler : BaseContentHandler() {
    companion object {
        private val multipartFlavor = ActivationDataFlavor(Multipart::class.java, "multipart/mixed", "Multipart")
    }

    override val dataFlavors: Array<ActivationDataFlavor> = arrayOf(multipartFlavor)

    override fun getContent(ds: DataSource?): Any? {
        try {
            return MimeMultipart(ds)
        } catch (ex: MessagingException) {
            throw IOException("Exception constructing MimeMultipart", ex)
        }
    }

    /**
     * An object that is not a Multipart writes nothing and raises no error.
     */
    override fun writeTo(obj: Any?, mimeType: String?, os: OutputStream?) {
        try {
            (obj as? Multipart)?.writeTo(os)
        } catch (ex: MessagingException) {
            throw IOException("Exception constructing MimeMultipart", ex)
        }
    }

}
