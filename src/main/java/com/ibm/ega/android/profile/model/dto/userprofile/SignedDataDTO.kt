/*
 * Carries optionally encrypted data with its signature and checks that signature against a public
 * key through a DataSignFactory, returning Unit on success or an EgaError on failure.
 */
package com.ibm.ega.android.profile.model.dto.userprofile

import arrow.core.Either
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.ErrorType
import com.ibm.ega.android.common.types.either
import com.ibm.ega.android.communication.encryption.Base64Value
import com.ibm.ega.android.communication.encryption.SignatureCheckException
import com.ibm.ega.encryption.annotations.Encrypted
import com.ibm.ega.encryption.engine.DataSignFactory
import com.ibm.health.common.annotations.KeepFields
import java.security.PublicKey

/**
 * Class represents data with a signature.
 */
data class SignedDataDTO(
    @Encrypted
    val data: Base64Value?,
    val signature: Base64Value?
) : KeepFields {

    fun verifySignature(dataSignFactory: DataSignFactory, publicKey: PublicKey): Either<EgaError, Unit> {
        // if there is no signature - return an error
        if (signature == null) {
            // A missing signature fails at once, without calling the factory.
            return Either.Left(ErrorType.exception(SignatureCheckException(this)))
        }
        // check the signature
        return either {
            // Null data is verified as an empty byte array, so a signature over zero bytes can
            // still pass.
            if (!dataSignFactory.verify(data?.byteArray ?: byteArrayOf(), signature.byteArray, publicKey)) {
                throw SignatureCheckException(this@SignedDataDTO)
            }
        }
    }
}
