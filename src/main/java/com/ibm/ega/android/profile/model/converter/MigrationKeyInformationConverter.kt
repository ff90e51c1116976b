/*
 * Packs the profile and intermediate key strings of a MigrationKeyInformation into a
 * MigrationKeyInformationDTO. Each public/private string pair is wrapped as KeyItems with fixed
 * format labels, grouped into a KeyItemPair, and passed through the injected
 * EncryptionKeyPairConverter. The reverse direction throws.
 */
package com.ibm.ega.android.profile.model.converter

import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.profile.model.dto.userprofile.MigrationKeyInformationDTO
import com.ibm.ega.android.profile.model.item.userprofile.KeyItem
import com.ibm.ega.android.profile.model.item.userprofile.KeyItemPair
import com.ibm.ega.android.profile.model.item.userprofile.MigrationKeyInformation

class MigrationKeyInformationConverter(
    private val keyPairConverter: EncryptionKeyPairConverter
) : ModelConverter<MigrationKeyInformationDTO, MigrationKeyInformation> {

    /**
     * Format labels attached to every KeyItem this converter creates, one for public keys and one
     * for private keys.
     */
    companion object {
        private const val PUBLIC_KEY_FORMAT = "PKCS1"
        private const val PRIVATE_KEY_FORMAT = "Encrypted PKCS1"

        /**
         * Wraps the receiver string as the key value, labelled PUBLIC_KEY_FORMAT.
         */
        internal fun String.toPublicKeyItem(): KeyItem {
            return KeyItem(this, PUBLIC_KEY_FORMAT)
        }

        /**
         * Wraps the receiver string as the key value, labelled PRIVATE_KEY_FORMAT.
         */
        internal fun String.toPrivateKeyItem(): KeyItem {
            return KeyItem(this, PRIVATE_KEY_FORMAT)
        }
    }

    /**
     * Always throws UnsupportedOperationException, so migration key information is only sent.
     */
    override fun to(objFrom: MigrationKeyInformationDTO): MigrationKeyInformation {
        throw UnsupportedOperationException()
    }

    /**
     * Builds two DTO key pairs the same way: profile keys go to encryptionKeyPair and intermediate
     * keys to intermediateEncryptionKeyPairForKeyChange.
     */
    override fun from(objOf: MigrationKeyInformation): MigrationKeyInformationDTO =
        MigrationKeyInformationDTO(
            encryptionKeyPair = keyPairConverter.from(
                KeyItemPair(
                    publicKey = objOf.profilePublic.toPublicKeyItem(),
                    privateKey = objOf.profilePrivate.toPrivateKeyItem()
                )
            ),
            intermediateEncryptionKeyPairForKeyChange = keyPairConverter.from(
                KeyItemPair(
                    publicKey = objOf.intermediatePublic.toPublicKeyItem(),
                    privateKey = objOf.intermediatePrivate.toPrivateKeyItem()
                )
            )
        )
}
