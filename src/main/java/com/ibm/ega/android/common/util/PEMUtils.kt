/*
 * Serializes a private key or an X.509 certificate to PEM text by writing it through a Bouncy
 * Castle JcaPEMWriter into an in-memory StringWriter.
 */
package com.ibm.ega.android.common.util

import java.io.StringWriter
import java.security.PrivateKey
import java.security.cert.X509Certificate
import org.bouncycastle.openssl.jcajce.JcaPEMWriter

object PEMUtils {

    fun toPem(privateKey: PrivateKey): String {
        val stringWriter = StringWriter()
        val jcaPEMWriter = JcaPEMWriter(stringWriter)
        jcaPEMWriter.writeObject(privateKey)
        // The PEM writer buffers its output, so it is flushed and closed before the StringWriter
        // is read; reading earlier could return incomplete text.
        jcaPEMWriter.flush()
        jcaPEMWriter.close()

        return stringWriter.toString()
    }

    fun toPem(certificate: X509Certificate): String {
        val stringWriter = StringWriter()
        val jcaPEMWriter = JcaPEMWriter(stringWriter)
        jcaPEMWriter.writeObject(certificate)
        jcaPEMWriter.flush()
        jcaPEMWriter.close()

        return stringWriter.toString()
    }
}
