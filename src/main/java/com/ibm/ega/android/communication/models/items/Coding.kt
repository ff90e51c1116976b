/*
 * Holds one coded value as system, code, version and display. isEmpty compares against the
 * all-null empty instance through data-class equality, so any non-null field makes a Coding
 * non-empty. toDto builds the transfer object, passing code and display through
 * plainStringToBase64Value while system and version are copied unchanged.
 */
package com.ibm.ega.android.communication.models.items

import com.ibm.ega.android.communication.encryption.plainStringToBase64Value
import com.ibm.ega.android.communication.models.dto.coding.CodingDTO
import com.ibm.health.common.annotations.KeepFields

import java.io.Serializable

data class Coding(val system: String?,
                  val code: String?,
                  val version: String? = null,
                  val display: String?) : Serializable, KeepFields {

    fun isEmpty() = this == empty

    @Deprecated("Use CodingConverter.from instead")
    fun toDto(): CodingDTO {
        return CodingDTO(
                system = system,
                code = code?.plainStringToBase64Value(),
                version = version,
                display = display?.plainStringToBase64Value())
    }

    companion object {
        internal val empty = Coding(null, null, null, null)

        const val none = "none"
    }
}
