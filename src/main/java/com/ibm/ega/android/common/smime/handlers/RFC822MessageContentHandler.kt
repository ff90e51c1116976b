/*
 * Parses message/rfc822 parts into MimeMessage objects and writes Message objects back out,
 * wrapping MessagingException in IOException.
 */
package com.ibm.ega.android.common.smime.handlers

import java.io.IOException
import java.io.OutputStream
import java.util.Properties

import javax.activation.ActivationDataFlavor
import javax.activation.DataSource
import javax.mail.Message
import javax.mail.MessageAware
import javax.mail.MessagingException
import javax.mail.Session
import javax.mail.internet.MimeMessage

class RFC822MessageContentHandler : BaseContentHandler() {

    companion object {
        private val rfc822Flavor = ActivationDataFlavor(Message::class.java, "message/rfc822", "Message")
    }

    override val dataFlavors: Array<ActivationDataFlavor> = arrayOf(rfc822Flavor)

    override fun getContent(ds: DataSource?): Any? {
        try {
            // A data source that is MessageAware reuses its enclosing message's session; any other
            // source falls back to the default session with empty properties.
            val session = (ds as? MessageAware)?.let { it.messageContext.session } ?: Session.getDefaultInstance(Properties())
            return MimeMessage(session, ds?.inputStream)
        } catch (ex: MessagingException) {
            throw IOException("Exception creating MimeMessage", ex)
        }
    }

    /**
     * An object that is not a Message is reported as an IOException rather than a
     * ClassCastException.
     */
    override fun writeTo(obj: Any?, mimeType: String?, os: OutputStream?) {
        try {
            (obj as Message).writeTo(os)
        } catch (ex: MessagingException) {
            throw IOException("Exception writing message", ex)
        } catch (ex: ClassCastException) {
            throw IOException("Unsupported object", ex)
        }
    }
}
