/*
 * Converts a KeyItemPair into a KeyPairDTO by calling toDTO on each key; the DTO-to-item direction
 * throws.
 */
package com.ibm.ega.android.profile.model.converter

import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.profile.model.dto.userprofile.KeyPairDTO
import com.ibm.ega.android.profile.model.item.userprofile.KeyItemPair

class EncryptionKeyPairConverter : ModelConverter<KeyPairDTO, KeyItemPair> {

    override fun from(objOf: KeyItemPair): KeyPairDTO =
        KeyPairDTO(
            publicKey = objOf.publicKey.toDTO(),
            privateKey = objOf.privateKey.toDTO()
        )

    /**
     * Always throws UnsupportedOperationException with no message.
     */
    override fun to(objFrom: KeyPairDTO): KeyItemPair {
        throw UnsupportedOperationException()
    }
}
