/*
 * Configures a Gson builder so that Base64Value values are serialized and parsed through
 * Base64ValueAdapter, by changing the builder that is passed in.
 */
package com.ibm.ega.document.data.repository.documents

import com.google.gson.GsonBuilder
import com.ibm.ega.android.communication.encryption.Base64Value
import com.ibm.ega.android.communication.models.mapper.Base64ValueAdapter

internal object Base64GsonConfigurer : (GsonBuilder) -> Unit {
    override fun invoke(buildGson: GsonBuilder) {
        buildGson.registerTypeAdapter(Base64Value::class.java, Base64ValueAdapter())
    }
}
