/*
 * Holds a key string and its format, and converts them to a KeyItem only when both are present.
 */
package com.ibm.ega.android.profile.model.dto.userprofile

import com.ibm.ega.android.communication.http.NetworkError
import com.ibm.ega.android.profile.model.item.userprofile.KeyItem
import com.ibm.health.common.annotations.KeepFields

data class KeyDTO(val key: String?, val format: String?) : KeepFields {
    /**
     * A missing part throws MappingException rather than returning null.
     */
    fun toItem(): KeyItem =
        if (key != null && format != null) KeyItem(
            key,
            format
        ) else throw NetworkError.MappingException("Key or format are missing")
}
