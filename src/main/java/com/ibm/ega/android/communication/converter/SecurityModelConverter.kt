package com.ibm.ega.android.communication.converter

import com.ibm.ega.android.communication.encryption.Base64Value
import com.ibm.ega.android.communication.models.items.SymmetricKey
import com.ibm.ega.android.communication.models.meta.SecurityDTO
import com.ibm.ega.android.communication.models.meta.UserEncryptionKeyDTO

import javax.inject.Inject

/**
 * A [ModelConverter] for [SecurityDTO] to [SymmetricKey]
 * @constructor Creates a [SecurityModelConverter]
 */
class SecurityModelConverter @Inject constructor() : ModelConverter<SecurityDTO, SymmetricKey> {
    /**
     * Converts a [SecurityDTO] into a [SymmetricKey]
     * @param objFrom [SecurityDTO]
     * @return A [SymmetricKey]
     */
    override fun to(objFrom: SecurityDTO): SymmetricKey = SymmetricKey(objFrom.ownerKey.symKey.encoded, objFrom.ownerKey.created, objFrom.signedSymKey.encoded)

    /**
     * Converts a [SymmetricKey] into a [SecurityDTO]
     * @param objOf [SymmetricKey]
     * @return A [SecurityDTO]
     */
    override fun from(objOf: SymmetricKey): SecurityDTO = SecurityDTO(
        ownerKey = UserEncryptionKeyDTO(Base64Value(objOf.encoded), objOf.created),
        signedSymKey = Base64Value(objOf.signed),
        author = null
    )
}
