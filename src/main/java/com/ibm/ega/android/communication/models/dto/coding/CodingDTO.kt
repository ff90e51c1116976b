package com.ibm.ega.android.communication.models.dto.coding

import com.ibm.ega.android.communication.encryption.Base64Value
import com.ibm.ega.android.communication.models.items.Coding
import com.ibm.ega.encryption.annotations.Encrypted
import com.ibm.ega.encryption.engine.exceptions.SymmetricKeyEncryptorException
import com.ibm.health.common.annotations.KeepFields

/**
 * Represents a coding element either its encrypted or decrypted pendant.
 *
 * @property system represents the Code system
 *
 * @property code represents the Code for the coding element
 *
 * @property version represents the Version of the code for the coding element
 *
 * @property display represents the Display for the coding element
 */
data class CodingDTO(
        val system: String? = null,
        @Encrypted val code: Base64Value? = null,
        val version: String? = null,
        @Encrypted val display: Base64Value? = null
) : KeepFields {

    /** Returns a new instance of this object as [Coding]. */
    @Deprecated(message = "Use CodingConverter.to instead.")
    @Throws(SymmetricKeyEncryptorException::class)
    fun toItem() = Coding(system, code?.decoded, version, display = display?.decoded)

}
