/*
 * Pairs public and private KeyDTOs and converts both into a KeyItemPair.
 */
package com.ibm.ega.android.profile.model.dto.userprofile

import com.ibm.ega.android.communication.http.NetworkError
import com.ibm.ega.android.profile.model.item.userprofile.KeyItemPair
import com.ibm.health.common.annotations.KeepFields

data class KeyPairDTO(val publicKey: KeyDTO?, val privateKey: KeyDTO?) : KeepFields {
    /**
     * Throws MappingException if either key is null, and each present key can still throw from
     * KeyDTO.toItem.
     */
    fun toItem(): KeyItemPair = if (privateKey != null && publicKey != null) KeyItemPair(
        publicKey.toItem(),
        privateKey.toItem()
    ) else throw NetworkError.MappingException("Public key or private key are null")
}
