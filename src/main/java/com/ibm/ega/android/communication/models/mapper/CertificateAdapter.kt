/*
 * Lets Gson read and write an X509Certificate as a single JSON string. Reading turns that string
 * into raw bytes through Base64Provider.to and parses them with a CertificateFactory. Writing
 * passes the certificate's encoded form to Base64Provider.from and wraps the result in a JSON
 * primitive.
 */
package com.ibm.ega.android.communication.models.mapper

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.ibm.ega.android.communication.encryption.Base64Provider
import java.io.ByteArrayInputStream
import java.lang.reflect.Type
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate

class CertificateAdapter : JsonSerializer<X509Certificate>, JsonDeserializer<X509Certificate> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): X509Certificate {
        // asString throws if the element is not a JSON primitive, so objects or arrays fail here.
        val rawCert = Base64Provider.to(json.asString)
        val certFactory = CertificateFactory.getInstance("X509")
        // generateCertificate is declared to return a plain Certificate, hence the cast; malformed
        // bytes raise a CertificateException.
        return certFactory.generateCertificate(ByteArrayInputStream(rawCert)) as X509Certificate
    }

    override fun serialize(
        src: X509Certificate,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        val certBase64 = Base64Provider.from(src.encoded)
        return JsonPrimitive(certBase64)
    }
}
