/*
 * Builds shared Gson instances from one GsonBuilder configured with default settings plus adapters
 * for Base64Value and for X509Certificate and its subclasses. The builder is mutable, so each
 * registration affects every instance created after it.
 */
package com.ibm.ega.android.communication.factory

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.ibm.ega.android.communication.encryption.Base64Value
import com.ibm.ega.android.communication.models.JsonAble
import com.ibm.ega.android.communication.models.mapper.Base64ValueAdapter
import com.ibm.ega.android.communication.models.mapper.CertificateAdapter
import com.ibm.health.common.gson.defaultGsonBuilder
import java.security.cert.X509Certificate

/**
 * Use dependency injection
 */
@Deprecated("Use DI instead")
object GsonFactory {

    val default: Gson
    val timeline: Gson
    val timelineMapper: Gson

    private val gson: GsonBuilder = GsonBuilder().apply {
        defaultGsonBuilder(this, false)
        registerTypeAdapter(Base64Value::class.java, Base64ValueAdapter())
        registerTypeHierarchyAdapter(X509Certificate::class.java, CertificateAdapter())
    }

    init {
        this.default = gson.create()
        // registerTypeAdapter changes the shared builder, so timeline and the later timelineMapper
        // both get the JsonAble deserializer, while default does not.
        this.timeline =
            gson.registerTypeAdapter(JsonAble::class.java, JsonAble.deserializer).create()
        this.timelineMapper = gson.create()
    }
}
