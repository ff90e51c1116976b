/*
 * Declares a conversion pair in which encrypt turns an item into its DTO using a key pair, an
 * encryption facade and a meta DTO factory, and decrypt turns the DTO back into the item.
 */
package com.ibm.ega.android.communication.models.mapper

import com.ibm.ega.android.communication.encryption.EgaKeyPair
import com.ibm.ega.android.communication.encryption.EncryptionFacade
import com.ibm.ega.android.communication.factory.MetaDTOFactory
import com.ibm.ega.encryption.engine.exceptions.SymmetricKeyEncryptorException

@Deprecated(message = "Unused")
interface EncryptionMapper<Item, DTO> {
    fun encrypt(
        p: Item,
        keyPair: EgaKeyPair,
        keyFactory: EncryptionFacade,
        metaDTOFactory: MetaDTOFactory
    ): DTO

    @Throws(SymmetricKeyEncryptorException::class)
    fun decrypt(
        c: DTO,
        keyPair: EgaKeyPair,
        keyFactory: EncryptionFacade
    ): Item
}
