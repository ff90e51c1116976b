/*
 * Thin factory that passes its arguments unchanged to MetaDTO.from; keyCreationDate defaults to
 * the current time in the system time zone.
 */
package com.ibm.ega.android.communication.factory

import com.ibm.ega.android.communication.encryption.EgaKeyPair
import com.ibm.ega.android.communication.encryption.EncryptionFacade
import com.ibm.ega.android.communication.models.meta.MetaDTO
import java.time.ZonedDateTime
import javax.crypto.SecretKey

class MetaDTOFactory {

    companion object {
        /**
         * Shared instance; the class holds no state, so one instance serves every caller.
         */
        val default: MetaDTOFactory = MetaDTOFactory()
    }

    fun createDto(
        metaDtoVersion: MetaDTO.MetaDTOVersion,
        encryptionFacade: EncryptionFacade,
        keyPair: EgaKeyPair,
        symmetricKey: SecretKey,
        keyCreationDate: ZonedDateTime = ZonedDateTime.now()
    ): MetaDTO {
        return MetaDTO.Companion.from(
            metaDtoVersion,
            encryptionFacade,
            keyPair,
            symmetricKey,
            keyCreationDate
        )
    }
}
