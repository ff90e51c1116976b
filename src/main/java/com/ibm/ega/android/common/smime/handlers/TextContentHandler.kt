/*
 * Reads and writes text/plain parts as Strings, turning bytes into text and back with the charset
 * named in the content type.
 */
package com.ibm.ega.android.common.smime.handlers

import java.io.OutputStream
import java.nio.charset.Charset
import javax.activation.ActivationDataFlavor
import javax.activation.DataSource
import javax.mail.internet.ContentType

open class TextContentHandler : BaseContentHandler() {
    companion object {
        private val plainFlavor = ActivationDataFlavor(String::class.java, "text/plain", "Text String")
    }

    override val dataFlavors: Array<ActivationDataFlavor> = arrayOf(plainFlavor)

    override fun getContent(ds: DataSource?): Any? {
        val source = ds ?: return null
        // The whole stream is read and closed before it is decoded.
        return source.inputStream.use { String(it.readBytes(), charsetOf(source.contentType)) }
    }

    override fun writeTo(obj: Any?, mimeType: String?, os: OutputStream?) {
        os?.write(obj.toString().toByteArray(charsetOf(mimeType)))
    }

    /**
     * Falls back to US-ASCII when the content type is null or unparsable, has no charset parameter
     * or names an unknown charset; "text/plain; charset=UTF-8" gives UTF-8.
     */
    private fun charsetOf(contentType: String?): Charset =
        runCatching { ContentType(contentType).getParameter("charset")?.let { Charset.forName(it) } }.getOrNull()
            ?: Charsets.US_ASCII
}
