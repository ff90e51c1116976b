package com.ibm.ega.android.communication.models.items

import com.ibm.health.common.annotations.KeepFields

import java.io.Serializable

/**
 * The signature binds created and encoded, so neither should be changed on its own.
 */
data class SymmetricKey(
    /**
     * Base64 encoded key value.
     */
    val encoded: String,

    /**
     * created timestamp
     */
    val created: String?,

    /**
     * Signature of key. [created]/[encoded] are bound together with the signature
     */
    val signed: String
) : Serializable, KeepFields {
}
